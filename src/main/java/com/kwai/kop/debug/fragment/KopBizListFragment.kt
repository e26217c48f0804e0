/*
 * Shows a RecyclerView menu with one row for each of the two business types, "rt" and "native".
 * Tapping a row opens the debug entrance activity for that type. getBizTitle builds each row's
 * label: it maps the known types to display names, keeps any other type as written, and appends a
 * suffix.
 */
package com.kwai.kop.debug.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kop.debug.page.KopBizDebugEntranceActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.menu.MenuAdapter
import app.menu.MenuItem

class KopBizListFragment : Fragment(R.layout.layout_biz_list) {
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, bundle, this, KopBizListFragment::class.java, "1")) {
            return
        }
        super.onViewCreated(view, bundle)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        val items = listOf(
            "rt",
            "native"
        ).map { bizType ->
            MenuItem(getBizTitle(bizType)) {
                // onMethodExit below is reached only when PatchProxy did not handle the click.
                if (PatchProxy.applyVoidOneRefsWithListener(it, this, KopBizListFragment::class.java, "1")) {
                    return@MenuItem
                }
                KopBizDebugEntranceActivity.start(view.context, bizType)
                PatchProxy.onMethodExit(KopBizListFragment::class.java, "1")
            }
        }
        recyclerView.adapter = MenuAdapter(items)
    }

    fun getBizTitle(bizType: String): String {
        val applyOneRefs = PatchProxy.applyOneRefs(
            bizType,
            this,
            KopBizListFragment::class.java,
            "2"
        )
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as String
        }
        // Example: "rt" gives "KDS-React（Krn） 包管理", while an unknown "foo" gives "foo 包管理".
        val text = when (bizType) {
            "native" -> "KDS-Native（TK）"
            "rt" -> "KDS-React（Krn）"
            else -> bizType
        }
        return "$text 包管理"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
