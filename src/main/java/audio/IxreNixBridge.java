package audio;

import app.audio.IxreNixController;

/**
 * The room's RTC bridge as IxreNixSource hands it out beside the room state (IxreNixListener): a
 * room RTC controller. IxreNixState is both; RtcManagerProxyImpl forwards to one of the two.
 */
public interface IxreNixBridge extends IxreNixController {
}
