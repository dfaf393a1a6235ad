/*
 * Shows the biometric sign-in prompt with a skip button and a confirm button. onViewCreated binds
 * the layout, turns off the up arrow, and registers a back-press callback and two click listeners.
 * Each of these receives this fragment and is told apart only by an integer code, and the actual
 * behaviour lives in those listener classes.
 */
package io.mirilin.dalretia.ui.signin.bioauth

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import bioauth.BioAuthClickListener
import app.dispatch.ServiceLambda
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.databinding.BioauthPromptFragmentBinding

class BioAuthPromptFragment : NDBaseFragment() {
    lateinit var skipbutton: OutlinedButton
    lateinit var confirmButton: FilledButton

    override val layoutResId: Int?
        get() = R.layout.bioauth_prompt_fragment

    val titleResId: Int?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHomeAsUpEnabled(false)
        val binding = BioauthPromptFragmentBinding.bind(view)
        skipbutton = binding.skipButton
        confirmButton = binding.confirmButton

        // Because the callback is bound to this fragment as lifecycle owner, it is only active
        // while the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = ServiceLambda(this, 16)::invoke)

        skipbutton.setOnClickListener(BioAuthClickListener(this, 0))

        confirmButton.setOnClickListener(BioAuthClickListener(this, 1))
    }
}
