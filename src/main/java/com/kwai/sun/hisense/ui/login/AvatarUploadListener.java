/*
 * Tracks the avatar upload for EditUserInfoActivity, reading and updating the activity's upload
 * fields (uploader, start time, last sample time, byte count, rate). Progress callbacks refresh a
 * throughput estimate; the close callback logs the average rate, commits the head image on success
 * and then releases the uploader.
 */
package com.kwai.sun.hisense.ui.login;

import android.util.Log;

import com.ks.ksuploader.KSUploaderCloseReason;
import com.ks.ksuploader.KSUploaderEventListener;

import io.reactivex.a.b.a_2;

class AvatarUploadListener implements KSUploaderEventListener {
  final EditUserInfoActivity activity;

  AvatarUploadListener(EditUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgress(double progress) {
    long timeNow = System.currentTimeMillis();
    // The rate is recomputed at most once a second: bytes sent since the last sample times 8,
    // divided by elapsed milliseconds, gives kilobits per second, e.g. 250000 bytes over 2000 ms
    // gives 1000 kbps.
    if(timeNow - activity.uploadTimestamp > 1000){
      long sentSize = activity.uploader.getSentSize();
      activity.uploadProgress= (((double)(sentSize - activity.uploadedBytes)) * Byte.SIZE) / ((double)(timeNow - activity.uploadTimestamp));
      activity.uploadTimestamp = timeNow;
      activity.uploadedBytes = sentSize;
    }

    Log.v("uploader", "progress:" + progress + "\n" +
            "bitrate : " + activity.uploadProgress + "kbps");
  }

  @Override
  public void onClose(KSUploaderCloseReason reason, long status, String stats) {
    long timeNow = System.currentTimeMillis();
    // Average over the whole upload, measured from uploadStartTime, in the same kbps unit.
    double bitrate = activity.uploader.getSentSize() * 8.0 / ((double)(timeNow - activity.uploadStartTime));
    Log.v("uploader", "reason:" + reason + "\n" +
            "status:" + status + "\n" +
            "bitrate:" + bitrate + "\n" +
            "stats:" + stats);

    // Only a successful close commits the head image; every other reason is just logged.
    if (reason == KSUploaderCloseReason.KSUploaderCloseReason_UploadSucceeded){
      activity.commitHeadImage();
    }
    // Release is deferred to the completion of an empty Observable observed on a_2.a(); the null
    // check and nulling make a second run do nothing.
    io.reactivex.q.empty()
            .observeOn(a_2.a())
            .doOnComplete(() -> {
              if (activity.uploader != null){
                activity.uploader.release();
                activity.uploader = null;
              }
            })
            .subscribe();
  }
}
