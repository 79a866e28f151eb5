package com.jalnefen.suzukiconnect.global.jp.ui.ixmetia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseBindingFragment
import app.binding.RefreshBinding
import app.maintenance.MaintenanceBaseFragment
import app.maintenance.MaintenanceRefreshListener
import com.jalnefen.suzukiconnect.global.jp.viewmodels.ixmetia.IxmeTiaViewModel
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Shown while the server answers that it is under maintenance. Pulling down or tapping retry asks
 * the server again; once it runs, the screen closes and the one before it shows again.
 */
class ServerUnderMaintenanceFragment : MaintenanceBaseFragment<RefreshBinding, IxmeTiaViewModel>() {

    val viewModel: IxmeTiaViewModel by viewModels()
    lateinit var binding: RefreshBinding
    var headerText: TextView? = null
    var headerImage: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.server_maintainence_error, container, false)
        headerText = binding.root.findViewById(R.id.updateStatus)
        headerImage = binding.root.findViewById(R.id.refreshIcon)
        val listener = MaintenanceRefreshListener(this, binding.root.findViewById<ProgressBar>(R.id.maintenanceProgress))
        binding.swipeRefreshLayout.setOnPullRefreshListener(listener)
        binding.root.findViewById<View>(R.id.btnRetry).setOnClickListener { listener.startLoading() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.serverRunning.observe(viewLifecycleOwner) { running ->
            if (running) {
                BaseBindingFragment.isRetrying = false
                findNavController().navigateUp()
            } else {
                onRetry()
            }
        }
    }

    /** A full-screen answer, as the splash: the previous screen's toolbar and bottom navigation go. */
    override fun onResume() {
        super.onResume()
        requireDashboardActivity().bottomNavigation?.visibility = View.GONE
        requireDashboardActivity().primaryIconView?.visibility = View.GONE
        requireDashboardActivity().toolbar?.visibility = View.GONE
    }

    /** The server still refuses: the header stops and the screen waits for the next pull. */
    fun onRetry() {
        headerImage?.clearAnimation()
        headerImage?.visibility = View.GONE
        headerText?.text = ""
        binding.swipeRefreshLayout.updateLayout()
    }
}
