package com.velbeno.drabelia.push;

class ManagerHolder {

  /**
   * The single manager, created when this class is first loaded through getInstance.
   */
  static final KwaiPushManager instance = new KwaiPushManager();
}
