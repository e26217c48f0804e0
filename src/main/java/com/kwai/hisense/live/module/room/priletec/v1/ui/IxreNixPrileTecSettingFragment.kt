package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The room owner's PK settings: whether the room takes recommended (random) PK matches and
 * whether friends may invite it to PK. The switches start from the room's pkRecoSetting; each
 * change is sent with updatePkRecoSetting and, once the server took it, kept in the room info.
 * A failed change puts the switch back.
 */
class IxreNixPrileTecSettingFragment : BaseDialogFragment() {
    private var recoSwitch: CompoundButton? = null
    private var friendSwitch: CompoundButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_prile_tec_setting, container, false)
        recoSwitch = view.findViewById(R.id.switch_pk_reco)
        friendSwitch = view.findViewById(R.id.switch_pk_friend)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val setting = IxreNixManager.getInstance().roomInfo?.pkRecoSetting
        recoSwitch?.isChecked = setting?.disablePkReco != true
        friendSwitch?.isChecked = setting?.disablePkFriend != true
        recoSwitch?.setOnCheckedChangeListener { button, checked -> update(button, KEY_DISABLE_RECO, !checked) }
        friendSwitch?.setOnCheckedChangeListener { button, checked -> update(button, KEY_DISABLE_FRIEND, !checked) }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    private fun update(button: CompoundButton, key: String, disabled: Boolean) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().getRoomId()
        params[key] = disabled
        ServiceRegistry.getRoomService().updatePkRecoSetting(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.let {
                    if (key == KEY_DISABLE_RECO) it.disablePkReco = disabled else it.disablePkFriend = disabled
                }
            }, {
                button.setOnCheckedChangeListener(null)
                button.isChecked = disabled
                button.setOnCheckedChangeListener { b, checked -> update(b, key, !checked) }
                ErrorManager.handleError(it)
            })
    }

    companion object {
        private const val KEY_DISABLE_RECO = "disablePkReco"
        private const val KEY_DISABLE_FRIEND = "disablePkFriend"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.isStateSaved) {
                return
            }
            IxreNixPrileTecSettingFragment().show(fragmentManager, "IxreNixPrileTecSettingFragment")
        }
    }
}
