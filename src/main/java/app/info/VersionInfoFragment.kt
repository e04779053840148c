/*
 * Shows the version text from the activity-scoped VersionInfoViewModel and removes itself from the
 * back stack when the close view is tapped. Views are looked up by id rather than through a
 * binding. The click handler is set in onViewCreated, and the version observer in
 * onActivityCreated.
 */
package app.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.provider.ViewModelFactory
import app.viewmodel.VersionInfoViewModel
import javax.inject.Inject
import jp.seibugroup.club.R

class VersionInfoFragment : BaseFragment() {
    private val viewModel: VersionInfoViewModel by activityViewModels { vmFactory }

    @Inject
    lateinit var vmFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_version_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val closeButton = view.findViewById<View>(R.id.close)
        closeButton.setOnClickListener {
            onClose()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop with the view; each emission replaces the
        // text, and the safe calls skip the update if the view or the TextView is absent.
        viewModel.versionFlow.observe(viewLifecycleOwner) {
            view?.findViewById<TextView>(R.id.version)?.text = it
        }
    }

    /**
     * Takes this screen off the back stack of the fragment manager that shows it.
     */
    private fun onClose() = parentFragmentManager.popBackStack()
}
