/*
 * Bottom sheet that offers two share actions and reports which one was tapped to its host. The
 * host Context must implement ItemClickListener. onAttach checks this and keeps the reference, and
 * onDetach clears it. onViewCreated wires both buttons to this dialog's onClick. onClick forwards
 * the tapped view's id and then dismisses the sheet.
 */
package org.selvero.jmessageapp.view.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.selvero.jmessageapp.R

class ActionBottomDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private var itemClickListener: ItemClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Failing at attach time makes a host without the interface crash at once, not on the
        // first tap.
        if (context !is ItemClickListener) {
            throw RuntimeException("$context must implement ItemClickListener")
        } else {
            itemClickListener = context
        }
    }

    override fun onClick(v: View) {
        itemClickListener!!.onItemClick(v.id)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.share_bottom_sheet, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        itemClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.share_content).setOnClickListener(this)
        view.findViewById<View>(R.id.share_pdf).setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }




    companion object {
        const val TAG = "ActionBottomDialog"

        fun newInstance(): ActionBottomDialog {
            return ActionBottomDialog()
        }
    }

    /**
     * The item argument is the clicked View's id, so implementers compare it with
     * R.id.share_content or R.id.share_pdf.
     */
    interface ItemClickListener {
        fun onItemClick(item: Int)
    }

}
