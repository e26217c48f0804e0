package upgrade;

import androidx.fragment.app.FragmentActivity;

/**
 * 当前Activity的外部提供者
 */
public interface ActivityProvider {
    /**
     * @return 当前Activity
     */
    FragmentActivity getActivity();
}
