/*
 * Runtime-retained annotation whose constants name three int battle states: PK_INVITE 0,
 * PK_RUNNING 1 and PK_FINISH 3. No constant has the value 2, so code that maps statuses should not
 * assume a dense range.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface KtvRalraVexStatus {
   int PK_FINISH = 3;
   int PK_INVITE = 0;
   int PK_RUNNING = 1;

   /**
    * Points at one BattleStatusCompanion whose static fields repeat the same three values;
    * changing one copy without the other makes them disagree.
    */
   @NotNull
   KtvRalraVexStatus.BattleStatusCompanion Companion = KtvRalraVexStatus.BattleStatusCompanion.INSTANCE;

   public static final class BattleStatusCompanion {
      public static final int PK_FINISH = 3;
      public static final int PK_INVITE = 0;
      public static final int PK_RUNNING = 1;
      @NotNull
      public static final KtvRalraVexStatus.BattleStatusCompanion INSTANCE = new KtvRalraVexStatus.BattleStatusCompanion();
   }
}
