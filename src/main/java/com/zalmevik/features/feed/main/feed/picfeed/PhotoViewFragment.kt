/*
 * Displays one image in a BigImageView, with its URL read from the arguments that newInstance
 * sets. When the parent fragment is a PhotoPreviewFragment, taps on the image are forwarded to its
 * onPhotoClick. Once the full image is shown, an ImageAutoZoomListener is attached to the inner
 * ssiv view. onDestroyView removes that listener and the shown callback registered in
 * onViewCreated.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.piasy.biv.view.BigImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.github.piasy.biv.view.ImageShownCallback
import feed.ktvview.ImageAutoZoomListener

class PhotoViewFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated and null before that, so every use goes through a safe call.
     */
    var imageView: BigImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_preview, container, false)
    }

    /**
     * Removes the event listener and the shown callback installed in onViewCreated when the view
     * goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        imageView?.ssiv?.setOnImageEventListener(null)
        imageView?.setImageShownCallback(null)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageView = view.findViewById(R.id.image_pic_preview)
        imageView?.setOnClickListener {
            val parentFragment = parentFragment
            val photoPreviewFragment = if (parentFragment is PhotoPreviewFragment) {
                parentFragment
            } else null
            photoPreviewFragment?.onPhotoClick()
        }

        // The zoom listener is attached only when the main image is shown; the thumbnail stage
        // does nothing.
        imageView?.setImageShownCallback(object : ImageShownCallback {
            override fun onMainImageShown() {
                imageView?.ssiv?.let { ssiv ->
                    ssiv.setOnImageEventListener(ImageAutoZoomListener(ssiv))
                }
            }

            override fun onThumbnailShown() {
            }
        })

        // If the arguments hold no URL, no image is loaded.
        arguments?.getString(KEY_URL)?.let { url ->
            imageView?.showImage(Uri.parse(url))
        }
    }

    companion object {
        const val KEY_URL = "url"
        /**
         * Builds the fragment with the URL stored under KEY_URL, which onViewCreated reads back.
         */
        fun newInstance(url: String): PhotoViewFragment {
            val fragment = PhotoViewFragment()
            val args = Bundle()
            args.putString(KEY_URL, url)
            fragment.arguments = args
            return fragment
        }
    }
}
