/*
 * Single page of the photo preview: it shows the image at the url argument in a BigImageView,
 * attaches a scale listener once the full image is shown, and detaches both callbacks when the
 * view is destroyed.
 */
package com.zalmevik.feed.main.feed.picfeed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.piasy.biv.view.BigImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import feedkit.ScaleImageEventListener
import imagecallback.ImageDisplayCallback

class PhotoViewFragment : BaseFragment() {

    companion object {
        /**
         * The url stored here is read back in onViewCreated, and without it no image is loaded.
         */
        fun newInstance(url: String): PhotoViewFragment {
            val fragment = PhotoViewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var bigImageView: BigImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_preview, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        bigImageView?.ssiv?.setOnImageEventListener(null)
        bigImageView?.setImageShownCallback(null)
    }


    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bigImageView = view.findViewById(R.id.image_pic_preview)
        // A tap on the image calls X on the enclosing PhotoPreviewFragment, the same call its back
        // button makes; nothing happens if the parent is some other fragment.
        bigImageView?.setOnClickListener {
            (parentFragment as? PhotoPreviewFragment)?.X()
        }
        bigImageView?.setImageShownCallback(object :
            ImageDisplayCallback {
            override fun onMainImageShown() {
                // ssiv is read only after the main image is shown, and the listener is attached
                // only when ssiv is non-null.
                bigImageView?.ssiv?.run {
                    setOnImageEventListener(ScaleImageEventListener(this))
                }
            }

            override fun onThumbnailShown() {

            }

        })
        arguments?.getString("url")?.run {
            bigImageView?.showImage(Uri.parse(this))
        }
    }
}
