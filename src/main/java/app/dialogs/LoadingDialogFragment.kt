/*
 * Shows a loading dialog whose image spins clockwise, in a theme that is set before the dialog is
 * built. Neither a back press nor a touch outside closes it, so the host must dismiss it in code.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.SingleImageBaseBinding
import suzuki.app.A017.SzkCnnctJp.R

class LoadingDialogFragment : DialogFragment() {

    lateinit var binding: SingleImageBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.LoaderDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_loading,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        val image = R.drawable.ic_loading

        binding.imageView.setImageResource(image)

        val rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_clockwise)

        // Keeps the image at the animation's final rotation instead of snapping back to the start.
        rotation.fillAfter = true

        binding.imageView.startAnimation(rotation)

        isCancelable = false

        val window = dialog?.window
        if (window != null) {
            // The !! throws if the fragment is no longer attached to an activity.
            window.statusBarColor = activity?.getColor(R.color.dn_loader_transparent)!!
        }
        dialog?.setCanceledOnTouchOutside(false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    private val cache: MutableMap<String, Any> = mutableMapOf()
}
