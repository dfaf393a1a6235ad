/*
 * Runs the home screen: a paged post list, a notification board whose size is switched between two
 * constraint layouts, a shortcut item and toolbar actions. onViewCreated finds every view by id
 * and builds the binding from them. Only then does it wire adapters and listeners, so the postList
 * and notificationShortCut getters work only after that point. Posts travel from
 * postRepo.getAll(5) through PostContentMapper and PostsSubmitter into postAdapter. The adapter's
 * load state and the more button both call applyLayoutTransition to expand or collapse the board.
 * Both view models are shared with the host activity.
 */
package io.mirilin.dalretia.ui.main.home.entry

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import io.mirilin.dalretia.databinding.CamRuleSettingBinding
import com.google.android.material.appbar.AppBarLayout

import app.analytics.Analytics
import app.home.BaseFragment
import app.home.HomeEntryCallback
import app.home.LatestEventClickListener
import app.home.PostClickListener
import base.MenuHelper
import io.mirilin.dalretia.databinding.HomeEntryContentBinding
import app.grid.setupLinear
import app.toolbar.setupToolbar
import app.ui.widgets.DividerItemDecoration as DividerDecoration
import app.ui.widgets.NotificationAdapter
import app.ui.widgets.NotificationDiffCallback
import app.ui.widgets.PostAdapter

import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.repository.latestEvent
import io.mirilin.dalretia.ui.main.BottomBarBehaviorViewModel
import io.mirilin.dalretia.ui.main.home.entry.component.NotificationItemView

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeEntryFragment : BaseFragment(), CoroutineScope {
    /**
     * The CoroutineScope context comes from a fresh MainScope, while the load-state coroutines
     * below are launched in the view lifecycle scope instead.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instances.
     */
    val homeEntryViewModel: HomeEntryViewModel by activityViewModels()
    val bottomBarViewModel: BottomBarBehaviorViewModel by activityViewModels()
    /**
     * Set in onViewCreated; any read before that, including through the postList and
     * notificationShortCut getters, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CamRuleSettingBinding
    /**
     * Created on first use and owned by the fragment, so the same adapter and its click listener
     * are reused when the view is recreated.
     */
    val postAdapter: PostAdapter by lazy {
        PostAdapter().apply { listener = PostClickListener(this@HomeEntryFragment) }
    }
    val notificationAdapter: NotificationAdapter by lazy {
        NotificationAdapter(NotificationDiffCallback()).apply { listener = LatestEventClickListener(this@HomeEntryFragment) }
    }

    override val layoutResId: Int = R.layout.cam_rule_setting
    fun getTitleRes(): Int = R.string.app_name

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupToolbar(view, R.id.mainToolbar, R.menu.home_action_menu)
        return view
    }

    /**
     * Returns true for every item, so any menu selection is reported as handled, while only
     * action_test navigates.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_test) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.v_event_test_compose))
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("view_home", "HomeEntryFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the root layout and its included content; every view is required
        ViewBindings.findChildViewById<Toolbar>(view, R.id.mainToolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mainToolbar))
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.home_entry_app_bar_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.home_entry_app_bar_layout))
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.home_entry_content_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.home_entry_content_view))
        val moreButtonView = ViewBindings.findChildViewById<TextView>(contentView, R.id.home_entry_more_button_view)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_entry_more_button_view))
        val shortCutIconView = ViewBindings.findChildViewById<ImageView>(contentView, R.id.home_entry_short_cut_icon_view)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_entry_short_cut_icon_view))
        val dividerView = ViewBindings.findChildViewById<View>(contentView, R.id.home_entry_divider_view)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_entry_divider_view))
        val notificationListView = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.home_entry_notification_list_view)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_entry_notification_list_view))
        val shortCutItemView = ViewBindings.findChildViewById<NotificationItemView>(contentView, R.id.home_entry_short_cut_item_view)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_entry_short_cut_item_view))
        val postListView = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.home_entry_post_list_view)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_entry_post_list_view))
        // The content view is cast to ConstraintLayout and passed twice to
        // HomeEntryContentBinding; applyLayoutTransition later swaps the constraints of this same
        // layout.
        val constraintLayoutView = contentView as ConstraintLayout
        val swipeRefreshView = ViewBindings.findChildViewById<SwipeRefreshLayout>(contentView, R.id.home_entry_swipe_refresh_view)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_entry_swipe_refresh_view))
        // The binding is assembled by hand from the views found above instead of being inflated,
        // so its fields are exactly these instances.
        binding = CamRuleSettingBinding(
            16,
            view as CoordinatorLayout,
            HomeEntryContentBinding(
                constraintLayoutView, moreButtonView, shortCutIconView, dividerView, notificationListView,
                shortCutItemView, postListView, constraintLayoutView, swipeRefreshView,
            ),
        )
        // Any event from the shared bottom bar view model scrolls the post list back to the top;
        // observing with viewLifecycleOwner stops this when the view is destroyed.
        bottomBarViewModel.event.observe(viewLifecycleOwner) {
            postList.smoothScrollToPosition(0)
        }
        view.findViewById<ImageView>(R.id.sub_fab).setOnClickListener {
            findNavController().navigate(ActionOnlyNavDirections(R.id.v_onboarding_start))
        }
        postList.setupLinear()
        // Resolved with the list's own theme, so theme attributes used by the drawable follow the
        // list's context.
        val drawable: Drawable = resources.getDrawable(
            R.drawable.simple_dim_divider,
            postList.context.theme,
        )
        // The dimension comes back as a float in pixels and toInt truncates it, so 16.5px becomes
        // an inset of 16.
        val decoration = DividerDecoration(
            drawable,
            resources.getDimension(R.dimen.post_sample_card_margin_side).toInt(),
        )
        postList.addItemDecoration(decoration)
        postList.adapter = postAdapter
        postList.scrollToPosition(0)
        (binding.h as HomeEntryContentBinding).notificationList.setupLinear()
        (binding.h as HomeEntryContentBinding).notificationList.adapter = notificationAdapter
        // The shortcut item gets its own LatestEventClickListener for this fragment, separate from
        // the one held by notificationAdapter.
        notificationShortCut.actionHandler = LatestEventClickListener(this)

        // Only the remote mediator's refresh state is read; when there is no mediator it is null
        // and falls into the empty else branch, and append or prepend loads never move the board.
        postAdapter.addLoadStateListener {
            val loadState = it.mediator?.refresh
            when (loadState) {
                is LoadState.Loading -> viewLifecycleOwner.lifecycleScope.launch {
                    // The 200 ms wait lets a quick load finish first. After it, a load started by
                    // swipe-to-refresh is left alone, and the board expands only when no posts are
                    // stored, for example on a first launch with an empty cache.
                    delay(200)
                    if ((binding.h as HomeEntryContentBinding).swipeRefreshLayout.isRefreshing) return@launch
                    if (homeEntryViewModel.postRepo.count() == 0) applyLayoutTransition(true)
                }

                is LoadState.NotLoading -> {
                    (binding.h as HomeEntryContentBinding).swipeRefreshLayout.isRefreshing = false
                    // A finished refresh stops the swipe spinner and always collapses the board.
                    applyLayoutTransition(false)
                }

                is LoadState.Error -> viewLifecycleOwner.lifecycleScope.launch {
                    // On error the board expands only when postRepo holds no posts; otherwise the
                    // layout is left as it is.
                    if (homeEntryViewModel.postRepo.count() != 0) return@launch
                    applyLayoutTransition(true)
                }

                else -> {}
            }
        }
        // Requests pages of 5 and maps PostInfo to Post. The paging data is cached in the view's
        // lifecycle scope, so the pipeline ends with the view, then it is submitted to the adapter.
        homeEntryViewModel.postRepo
            .getAll(5)
            .asLiveData()
            .map(PostContentMapper())
            .cachedIn(viewLifecycleOwner.lifecycleScope)
            .observe(viewLifecycleOwner, PostsSubmitter(this))
        MenuHelper.attach(this, null)
        (binding.h as HomeEntryContentBinding).shortCutIcon.setOnClickListener {
            findNavController().navigate(ActionOnlyNavDirections(R.id.v_notifications))
        }
        (binding.h as HomeEntryContentBinding).moreButton.setOnClickListener {
            // The adapter's isCollapsed flag decides the direction, and the adapter and the
            // constraint layout are changed together so list content and board size move in step.
            if (notificationAdapter.isCollapsed) {
                notificationAdapter.expand()
                applyLayoutTransition(true)
            } else {
                notificationAdapter.collapse()
                applyLayoutTransition(false)
            }
        }

        // Every result from the latest-event source is handed to a new HomeEntryCallback built for
        // this fragment.
        homeEntryViewModel.notificationRepo.latestEvent.getResult().observe(viewLifecycleOwner) {
            HomeEntryCallback(this, 2).invoke(it)
        }
        (binding.h as HomeEntryContentBinding).swipeRefreshLayout.setOnRefreshListener { postAdapter.refresh() }
    }

    /**
     * Swaps the content layout's constraints to those of the expand or collapse layout resource
     * with an animated ChangeBounds: 250 ms accelerate-decelerate when expanding, 200 ms
     * accelerate when collapsing. Calling it when that state is already applied changes no bounds,
     * so nothing animates.
     */
    fun applyLayoutTransition(expand: Boolean) {
        val constraintSet = ConstraintSet()
        // Set the constraints based on the collapsed or expanded board state
        val constraintLayoutRes =
            if (expand) R.layout.cam_rule_setting_detail_expand else R.layout.cam_rule_setting_detail_collapse
        // Set the transition
        val transition: Transition = if (expand) {
            ChangeBounds().apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 250
            }
        } else {
            ChangeBounds().apply {
                interpolator = AccelerateInterpolator()
                duration = 200
            }
        }
        // clone reads constraints per view id from the chosen layout resource, and applyTo matches
        // them by id, so ids in both layout files must match views in the content layout.
        constraintSet.clone(context, constraintLayoutRes)
        // beginDelayedTransition must run before applyTo so the transition records the old bounds;
        // with the order reversed the board would jump to its new size without animating.
        TransitionManager.beginDelayedTransition(
            (binding.h as HomeEntryContentBinding).constraintLayout,
            transition,
        )
        constraintSet.applyTo((binding.h as HomeEntryContentBinding).constraintLayout)
    }

    /**
     * Shows or hides the notification board by expanding or collapsing it.
     */
    fun setNotificationVisible(visible: Boolean) = applyLayoutTransition(visible)

    /**
     * Both getters read the binding on every call, so they are valid only after onViewCreated has
     * set it.
     */
    val notificationShortCut: NotificationItemView
        get() = (binding.h as HomeEntryContentBinding).notificationShortCut
    val postList: RecyclerView
        get() = (binding.h as HomeEntryContentBinding).postList
}
