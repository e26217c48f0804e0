/*
 * Runs on the UI thread after setup has created the beauty and filter handlers. It sets beauty
 * level 3, shows the spinner and fills the filter list from the lookup filter handler's config
 * items.
 */
package com.kwai.sun.hisense.ui.record;

class RecordActivity$15$2 implements Runnable {
   final RecordActivity$15 outer;

   RecordActivity$15$2(RecordActivity$15 outer) {
      this.outer = outer;
   }

   @Override
   public void run() {
      this.outer.activity.beautyHandler.setBeautyLevel(3);
      this.outer.activity.showSpinnerInternal(true);
      this.outer.activity.filterAdapter.setFilters(this.outer.activity.lookupFilterHandler.getConfig().items);
      this.outer.activity.filterAdapter.notifyDataSetChanged();
   }
}
