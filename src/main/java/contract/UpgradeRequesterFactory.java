package contract;

/** Creates the requester for one upgrade check. */
public interface UpgradeRequesterFactory {
    UpgradeRequester create();
}
