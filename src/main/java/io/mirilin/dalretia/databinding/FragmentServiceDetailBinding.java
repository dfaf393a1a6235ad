/*
 * Binds the service detail layout: a service item, a RecyclerView, a loading indicator, a foldable
 * description, seven ServiceDetailItemView rows, a permission title, and text views for privacy
 * terms, FAQ and unsubscribe, with four ConstraintLayout Groups among them. inflate builds the
 * tree, and bind resolves all nineteen children in a fixed order, returning a binding only when
 * each one is found. The first missing id stops the search and is reported in a
 * NullPointerException, so a layout that lacks any of these ids fails at bind time rather than
 * later.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView;
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView;
import io.mirilin.dalretia.ui.main.service.detail.view.ServiceDetailItemView;

// View binding for the fragment_service_detail layout.
public final class FragmentServiceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ServiceItemView serviceItem;

  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  /**
   * One of four Groups here; each is looked up right before the view it is named after
   * (description, privacy_terms, faq, unsubscribe). Which views a Group actually controls is set
   * by its referenced ids in the layout.
   */
  @NonNull
  public final Group descriptionGroup;

  /**
   * Typed as FoldTextView rather than plain TextView, so bind requires the view under this id to
   * be that class.
   */
  @NonNull
  public final FoldTextView description;

  /**
   * Seven fields share the ServiceDetailItemView type, and only their ids distinguish them, so the
   * compiler cannot catch two of them swapped.
   */
  @NonNull
  public final ServiceDetailItemView deviceData;

  @NonNull
  public final ServiceDetailItemView deviceControl;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final ServiceDetailItemView provider;

  @NonNull
  public final ServiceDetailItemView providerContact;

  @NonNull
  public final ServiceDetailItemView serviceCategory;

  @NonNull
  public final ServiceDetailItemView functionCategory;

  @NonNull
  public final ServiceDetailItemView language;

  @NonNull
  public final Group privacyTermsGroup;

  @NonNull
  public final TextView privacyTerms;

  @NonNull
  public final Group faqGroup;

  @NonNull
  public final TextView faq;

  @NonNull
  public final Group unsubscribeGroup;

  @NonNull
  public final TextView unsubscribe;

  /**
   * The parameters come in the exact order bind finds the views. With runs of same-typed
   * parameters such as deviceData and deviceControl, a swapped argument still compiles but wires
   * the wrong view.
   */
  public FragmentServiceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServiceItemView serviceItem,
      @NonNull RecyclerView gallery,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull Group descriptionGroup,
      @NonNull FoldTextView description,
      @NonNull ServiceDetailItemView deviceData,
      @NonNull ServiceDetailItemView deviceControl,
      @NonNull TextView permissionTitle,
      @NonNull ServiceDetailItemView provider,
      @NonNull ServiceDetailItemView providerContact,
      @NonNull ServiceDetailItemView serviceCategory,
      @NonNull ServiceDetailItemView functionCategory,
      @NonNull ServiceDetailItemView language,
      @NonNull Group privacyTermsGroup,
      @NonNull TextView privacyTerms,
      @NonNull Group faqGroup,
      @NonNull TextView faq,
      @NonNull Group unsubscribeGroup,
      @NonNull TextView unsubscribe) {
    this.rootView = rootView;
    this.serviceItem = serviceItem;
    this.gallery = gallery;
    this.loadingIndicator = loadingIndicator;
    this.descriptionGroup = descriptionGroup;
    this.description = description;
    this.deviceData = deviceData;
    this.deviceControl = deviceControl;
    this.permissionTitle = permissionTitle;
    this.provider = provider;
    this.providerContact = providerContact;
    this.serviceCategory = serviceCategory;
    this.functionCategory = functionCategory;
    this.language = language;
    this.privacyTermsGroup = privacyTermsGroup;
    this.privacyTerms = privacyTerms;
    this.faqGroup = faqGroup;
    this.faq = faq;
    this.unsubscribeGroup = unsubscribeGroup;
    this.unsubscribe = unsubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; parent only informs the layout params, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_service_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nineteen steps writes id before searching, so leaving the block by break carries
    // the id that failed, and all later steps are skipped.
    missingId: {
      id = R.id.service_item;
      ServiceItemView serviceItem = ViewBindings.findChildViewById(rootView, id);
      if (serviceItem == null) {
        break missingId;
      }

      id = R.id.gallery;
      RecyclerView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The description group is resolved before the description itself, so if both are missing
      // the error names description_group.
      id = R.id.description_group;
      Group descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.description;
      FoldTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.device_data;
      ServiceDetailItemView deviceData = ViewBindings.findChildViewById(rootView, id);
      if (deviceData == null) {
        break missingId;
      }

      id = R.id.device_control;
      ServiceDetailItemView deviceControl = ViewBindings.findChildViewById(rootView, id);
      if (deviceControl == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.provider;
      ServiceDetailItemView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.provider_contact;
      ServiceDetailItemView providerContact = ViewBindings.findChildViewById(rootView, id);
      if (providerContact == null) {
        break missingId;
      }

      id = R.id.service_category;
      ServiceDetailItemView serviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategory == null) {
        break missingId;
      }

      id = R.id.function_category;
      ServiceDetailItemView functionCategory = ViewBindings.findChildViewById(rootView, id);
      if (functionCategory == null) {
        break missingId;
      }

      id = R.id.language;
      ServiceDetailItemView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      // From here on the ids alternate between a group and a text view for privacy terms, FAQ and
      // unsubscribe; the first missing one of each pair is what gets reported.
      id = R.id.privacy_terms_group;
      Group privacyTermsGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsGroup == null) {
        break missingId;
      }

      id = R.id.privacy_terms;
      TextView privacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (privacyTerms == null) {
        break missingId;
      }

      id = R.id.faq_group;
      Group faqGroup = ViewBindings.findChildViewById(rootView, id);
      if (faqGroup == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.unsubscribe_group;
      Group unsubscribeGroup = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeGroup == null) {
        break missingId;
      }

      id = R.id.unsubscribe;
      TextView unsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribe == null) {
        break missingId;
      }

      // Built only after all nineteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentServiceDetailBinding((ConstraintLayout) rootView, serviceItem, gallery, loadingIndicator, descriptionGroup, description, deviceData, deviceControl, permissionTitle, provider, providerContact, serviceCategory, functionCategory, language, privacyTermsGroup, privacyTerms, faqGroup, faq, unsubscribeGroup, unsubscribe);
    }
    // Example: a layout without faq_group but with everything else finds the first fifteen views
    // and reports faq_group here. faq, unsubscribe_group and unsubscribe are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
