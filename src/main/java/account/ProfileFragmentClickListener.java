/*
 * Routes clicks from several profile views through one listener class whose index picks the
 * target. Indices 0, 1 and 2 navigate to the change-name, change-display-name and change-address
 * actions, and any other index opens the delete-account action. All navigation goes through
 * NavigationHelper with the fragment's NavController.
 */
package account;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.ui.nav.NavigationHelper;

import io.mirilin.dalretia.R;
import io.mirilin.dalretia.ui.main.account.ProfileFragment;
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider;

public final class ProfileFragmentClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int index;

    public ProfileFragmentClickListener(ProfileFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavDirections navDirections;
        switch (this.index) {
            case 0:
                // The discarded getClass call dereferences fragment, so a null fragment fails here
                // with NullPointerException.
                this.fragment.getClass();
                navDirections = new ActionOnlyNavDirections(R.id.action_profileFragment_to_changeNameFragment);
                NavigationHelper.navigate(FragmentKt.findNavController(this.fragment), navDirections);
                return;
            case 1:
                this.fragment.getClass();
                navDirections = new ActionOnlyNavDirections(R.id.action_profileFragment_to_changeDisplayNameFragment);
                NavigationHelper.navigate(FragmentKt.findNavController(this.fragment), navDirections);
                return;
            case 2:
                this.fragment.getClass();
                navDirections = new ActionOnlyNavDirections(R.id.action_profileFragment_to_changeAddressFragment);
                NavigationHelper.navigate(FragmentKt.findNavController(this.fragment), navDirections);
                return;
            default:
                NavController navController = FragmentKt.findNavController(this.fragment);
                NavDirections actionProfileFragmentToDeleteAccountFragment =
                        new ActionProfileFragmentToDeleteAccount(view.getTag() == AuthProvider.MiriLin);
                NavigationHelper.navigate(navController, actionProfileFragmentToDeleteAccountFragment);
              return;
        }
    }
}
