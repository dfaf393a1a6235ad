/*
 * Shows gallery images in a swipeable pager. onViewCreated first binds the image view and the
 * pager by hand, then reads the gallery packet from the navigation arguments. If the packet is
 * present, it builds a new adapter with one GalleryImage per URL and opens the pager at the
 * packet's default position without animation. Last, the image view gets a DispatchClickListener
 * built with this fragment and the value 3.
 */
package io.mirilin.dalretia.ui.gallery

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import io.mirilin.dalretia.databinding.FragmentGalleryBinding
import gallery.GalleryAdapter
import gallery.GalleryFragmentArgs
import gallery.GalleryImage
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import app.signup.DispatchClickListener
import util.ListUtils

class GalleryFragment : NDBaseFragment() {

    /**
     * Read lazily from the fragment arguments, which ImageGalleryActivity fills from its launching
     * intent's extras.
     */
    private val navArgs: GalleryFragmentArgs by navArgs()

    /**
     * Assigned only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGalleryBinding

    override val layoutResId: Int? get() {
        return R.layout.fragment_gallery
    }

    override val menuResId: Int? get() {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the direct child views, failing with the missing view's resource name
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view)
        // Both views must exist. The image view is checked first, so if both are missing only its
        // ID appears in the exception.
        binding = if (imageView != null) {
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
            if (pager != null) {
                // The cast requires the root view to be a ConstraintLayout; any other root throws
                // ClassCastException.
                FragmentGalleryBinding(view as ConstraintLayout, imageView, pager)
            } else {
                val missingId = R.id.pager
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            missingId
                        )
                    )
                )
            }
        } else {
            val missingId = R.id.image_view
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        missingId
                    )
                )
            )
        }

        // With no packet, the pager gets no adapter and only the click listener is set.
        navArgs.galleryPacket?.run {
            val galleryAdapter = GalleryAdapter()
            // Each pass copies the adapter's list, appends one image and assigns the list back, so
            // URL order becomes page order; for example, three URLs give pages 0 to 2.
            for (imgUrl: String in this.imageUrls) {
                val image = GalleryImage(imgUrl)
                val images = galleryAdapter.images.toMutableList()
                images.add(image)
                galleryAdapter.images = ListUtils.toList(images)
            }
            binding.pager.adapter = galleryAdapter
            // This runs after the adapter is attached so the pager has items to move to; false
            // skips the scroll animation.
            binding.pager.setCurrentItem(defaultPosition, false)
        }
        binding.imageView.setOnClickListener(DispatchClickListener(this, 3))
    }
}
