/*
 * Local binder that forwards each sendLog straight to the owning service's dispatchLog, on
 * whichever thread delivers the call.
 */
package com.kwai.kanas.services;

class KanasServiceBinder extends KanasServiceStub {

  final KanasService service;

  KanasServiceBinder(KanasService service) {
    this.service = service;
  }

  @Override
  public void sendLog(byte[] buffer, int type) {
    service.dispatchLog(buffer, type);
  }
}
