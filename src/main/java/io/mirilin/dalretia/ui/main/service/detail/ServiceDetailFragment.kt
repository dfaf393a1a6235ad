/*
 * Shows the detail of one service, backed by a ServiceDetailViewModel scoped to the activity.
 * onCreateView inflates the binding and keeps its views in fields. onViewCreated reads the
 * navigation arguments, binds the header from the optional service argument, sets up the snapping
 * image gallery and observes statusUpdates. onResume posts the uuid so the view model loads the
 * detail, then observes detail. bindEntity fills the sections from a ServiceDetailEntity and hides
 * the rows that have nothing to show.
 */
package io.mirilin.dalretia.ui.main.service.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.click.ObserverAdapter
import app.gateway.callbacks.ServiceDetailClickListener
import app.gateway.callbacks.ServiceDetailFragmentArgs
import app.gateway.callbacks.ServiceDetailObserver
import app.gateway.callbacks.ActionServiceEntryToServicePermission as ServiceToPermissionDirections
import app.grid.RecyclerViewLayouts
import app.screens.ScreenAction
import textstyle.TextStyles
import app.service.list2.bindService
import app.service.view.ServiceBaseFragment
import app.state.BannerAdapter
import app.state.BannerItem
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.databinding.FragmentServiceDetailBinding
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.storage.cache.data.convertToService
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView
import io.mirilin.dalretia.ui.main.service.detail.view.ServiceDetailItemView
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServiceDetailFragment : ServiceBaseFragment() {

    /**
     * Scoped to the activity, so the same instance, with its uuid input and LiveData, outlives
     * this fragment's view and is shared with the activity's other fragments.
     */
    override val viewModel: ServiceDetailViewModel by activityViewModels()

    override val layoutResId: Int = R.layout.fragment_service_detail

    override val menuResId: Int? = null

    private lateinit var scrollView: ConstraintLayout
    lateinit var serviceItem: ServiceItemView
    private lateinit var gallery: RecyclerView
    lateinit var loadingIndicator: CircularProgressIndicator

    /** The scrolling detail area and the group of its views, read by the detail observer. */
    val scrollview: androidx.core.widget.NestedScrollView
        get() = requireView().findViewById(R.id.scrollview)
    /**
     * Looked up through requireView on every read, so it throws if read before a view exists or
     * after the view is destroyed.
     */
    val detailGroup: Group
        get() = requireView().findViewById(R.id.detail_group)
    private lateinit var descriptionGroup: Group
    private lateinit var description: FoldTextView
    private lateinit var deviceData: ServiceDetailItemView
    private lateinit var deviceControl: ServiceDetailItemView
    private lateinit var permissionTitle: TextView
    private lateinit var provider: ServiceDetailItemView
    private lateinit var providerContact: ServiceDetailItemView
    private lateinit var serviceCategory: ServiceDetailItemView
    private lateinit var functionCategory: ServiceDetailItemView
    private lateinit var language: ServiceDetailItemView
    private lateinit var privacyTermsGroup: Group
    private lateinit var privacyTerms: TextView
    private lateinit var faqGroup: Group
    private lateinit var faq: TextView
    private lateinit var unsubscribeGroup: Group
    private lateinit var unsubscribe: TextView

    private val navArgs by navArgs<ServiceDetailFragmentArgs>()
    lateinit var serviceUuid: String
    /**
     * Created on first use in onViewCreated and reused after that. The cast throws if ScreenAction
     * yields anything other than a BannerAdapter.
     */
    private val galleryAdapter by lazy { ScreenAction(this, 10)() as BannerAdapter }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentServiceDetailBinding.inflate(inflater)

        scrollView = binding.root
        serviceItem = binding.serviceItem
        gallery = binding.gallery
        loadingIndicator = binding.loadingIndicator
        descriptionGroup = binding.descriptionGroup
        description = binding.description
        deviceData = binding.deviceData
        deviceControl = binding.deviceControl
        permissionTitle = binding.permissionTitle
        provider = binding.provider
        providerContact = binding.providerContact
        serviceCategory = binding.serviceCategory
        functionCategory = binding.functionCategory
        language = binding.language
        privacyTermsGroup = binding.privacyTermsGroup
        privacyTerms = binding.privacyTerms
        faqGroup = binding.faqGroup
        faq = binding.faq
        unsubscribeGroup = binding.unsubscribeGroup
        unsubscribe = binding.unsubscribe

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting the uuid on every resume makes the view model's switchMap load the detail again
        // each time the screen returns to the foreground. postValue delivers the value later, on
        // the main thread.
        viewModel.serviceUuidInput.postValue(serviceUuid)
        viewModel.detail.observe(viewLifecycleOwner, ObserverAdapter(12, ServiceDetailObserver(this, 2)))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        serviceItem.summary.visibility = View.GONE
        // Must be assigned here, because onResume reads this lateinit field and always runs after
        // onViewCreated.
        serviceUuid = navArgs.serviceUuid
        // The service argument is optional. When it is given, the header shows it at once, before
        // bindEntity binds it again from the full detail.
        navArgs.service?.let {
            serviceItem.bindService(
                it, ClickDispatcher(3, this, it)
            )
        }

        gallery.apply {
            RecyclerViewLayouts.setupLinear(this, 6762)
            // Snaps the item nearest the centre into place after each scroll or fling.
            LinearSnapHelper().attachToRecyclerView(this)
            adapter = galleryAdapter
        }

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again with the next view.
        viewModel.statusUpdates.observe(viewLifecycleOwner, ObserverAdapter(12, ServiceDetailObserver(this, 0)))
    }

    /**
     * Opens the permission screen for the chosen service and passes the service as the navigation
     * argument.
     */
    override fun onServiceSelected(service: NDServiceV2) {
        findNavController().navigate(
            ServiceToPermissionDirections(
                service
            )
        )
    }

    /**
     * Fills every section from one entity. Row visibility is worked out again on each call, so a
     * later entity can hide rows that an earlier one showed.
     */
    fun bindEntity(entity: ServiceDetailEntity) {
        serviceItem.let { view ->
            val service = entity.convertToService()
            view.bindService(
                service, ClickDispatcher(3, this, entity.convertToService())
            )
        }

        // Replaces the gallery contents with one banner per thumbnail URL; an empty list leaves
        // the gallery empty.
        galleryAdapter.items = entity.thumbnails.map { url -> BannerItem(url) }

        description.setContent(entity.description, null)

        entity.permissions.deviceData.let { deviceDataPermissions ->
            deviceData.visibility = if (deviceDataPermissions.isEmpty()) View.GONE else View.VISIBLE
            // Builds a bulleted list: ["Location", "Contacts"] gives " • Location\n • Contacts".
            // An empty list yields just the prefix, but the row is hidden in that case.
            deviceData.contentText = (deviceDataPermissions.joinToString(
                separator = "\n \u2022 ", prefix = " \u2022 "))
        }

        entity.permissions.deviceControl.let { deviceControlPermissions ->
            deviceControl.visibility = if (deviceControlPermissions.isEmpty()) View.GONE else View.VISIBLE
            deviceControl.contentText = (deviceControlPermissions.joinToString(
                separator = "\n \u2022 ", prefix = " \u2022 "))
        }

        // The shared permissions heading stays visible while either list has entries and is hidden
        // only when both are empty.
        permissionTitle.visibility = if (entity.permissions.deviceData.isEmpty() && entity.permissions.deviceControl.isEmpty()) View.GONE else View.VISIBLE

        provider.contentText = entity.info.provider

        entity.info.contact.let { contact ->
            providerContact.contentText = contact
            // The contact is styled as a link, and a tap on it is dispatched with the contact
            // string itself.
            TextStyles.applyLinkStyle(providerContact.content)

            providerContact.content.setOnClickListener(
                ClickDispatcher(
                    4, this, contact
                )
            )
        }

        // The default joinToString separator is ", ", so ["Health", "Sports"] shows as "Health,
        // Sports".
        serviceCategory.contentText = entity.category.service.joinToString()

        functionCategory.contentText = entity.category.functional.joinToString()

        language.contentText = entity.language

        entity.privacy.let { privacy ->
            privacyTermsGroup.visibility = if (privacy.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The privacy row is hidden for a null or empty value, but its listener is installed
            // in either case.
            privacyTerms.setOnClickListener(ServiceDetailClickListener(entity, this, 0))
        }

        entity.faq.let { faq ->
            faqGroup.visibility = if (faq.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.faq.setOnClickListener(ServiceDetailClickListener(entity, this, 1))
        }

        // The unsubscribe row shows for every status except UNSUBSCRIBED.
        unsubscribeGroup.visibility = if (entity.status == NDServiceV2.EnabledState.UNSUBSCRIBED) View.GONE else View.VISIBLE

        unsubscribe.setOnClickListener(ServiceDetailClickListener(this, entity))

    }

}
