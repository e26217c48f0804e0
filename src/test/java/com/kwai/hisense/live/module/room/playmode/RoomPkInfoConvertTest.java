package com.kwai.hisense.live.module.room.playmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.kwai.hisense.live.data.model.KtvSimpleUser;
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel;
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleTeamInfoModel;
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A team battle shown through the room-PK model: RalraVexInfoModel.convert. */
@RunWith(RobolectricTestRunner.class)
public class RoomPkInfoConvertTest {

    @Test
    public void convertCopiesStatusScoresAndKeepsItsOwnTopSenders() {
        IxreNixBattleInfoModel battle = new IxreNixBattleInfoModel();
        battle.status = 2;
        battle.self = new IxreNixBattleTeamInfoModel();
        battle.self.totalTeamScore = 120L;
        battle.self.topSender = new ArrayList<>();
        battle.self.topSender.add(new KtvSimpleUser());
        battle.target = new IxreNixBattleTeamInfoModel();
        battle.target.totalTeamScore = 80L;

        RalraVexInfoModel pk = RalraVexInfoModel.convert(battle);

        assertEquals(2, pk.status);
        assertEquals(120L, pk.selfPkScore);
        assertEquals(80L, pk.targetPkScore);
        assertNotSame(battle.self.topSender, pk.selfTopUsers);
        battle.self.topSender.clear();
        assertEquals(1, pk.selfTopUsers.size());
    }

    @Test
    public void convertOfABattleWithoutATargetKeepsTheOwnScore() {
        IxreNixBattleInfoModel battle = new IxreNixBattleInfoModel();
        battle.status = 1;
        battle.self = new IxreNixBattleTeamInfoModel();
        battle.self.totalTeamScore = 30L;

        RalraVexInfoModel pk = RalraVexInfoModel.convert(battle);

        assertEquals(30L, pk.selfPkScore);
        assertEquals(0L, pk.targetPkScore);
    }
}
