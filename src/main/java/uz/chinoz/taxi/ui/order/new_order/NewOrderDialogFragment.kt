/*
 * Pops up a dialog with a new order's source address and its distance from the current location.
 * newInstanceAndShow stores the order, which may be null, in the arguments and shows the dialog
 * under the tag "new_order". getOrder reads the order back with a safe cast, so with no order both
 * text views keep their layout text. The accept and reject buttons both only dismiss the dialog.
 * onCreateDialog makes the window background transparent.
 */
package uz.chinoz.taxi.ui.order.new_order

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.DialogFragmentNewOrderBinding
import uz.chinoz.taxi.models.order.Order
import uz.simple.base.ui.BaseDialogFragment

class NewOrderDialogFragment : BaseDialogFragment<DialogFragmentNewOrderBinding>(){

    companion object {

        private const val BUNDLE_KEY_ORDER = "order"

        fun newInstanceAndShow(fragmentManager: FragmentManager, order: Order? = null) {
            val bundle = Bundle().apply {
                // A null order is stored too; getOrder then yields null.
                putSerializable(BUNDLE_KEY_ORDER, order)
            }
            NewOrderDialogFragment().apply {
                arguments = bundle
            }.show(fragmentManager, "new_order")
        }
    }

    override fun bindBinding(): DialogFragmentNewOrderBinding {
        return DialogFragmentNewOrderBinding.inflate(layoutInflater)
    }

    override fun onCreatedView() {
        getOrder()?.let {
            binding.addressTextView.text = it.sourceAddress
            binding.distanceTextView.text = String.format(getString(R.string.template_km), it.distanceFromCurrentLocation.toString())
        }
        binding.acceptButton.setOnClickListener(this)
        binding.rejectButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v) {
            binding.acceptButton -> {
                dismiss()
            }
            binding.rejectButton -> {
                dismiss()
            }
        }
    }

    /**
     * The transparent window background lets the layout's own shape show instead of the default
     * dialog frame.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    fun getOrder(): Order? {
        return (arguments?.getSerializable(BUNDLE_KEY_ORDER) as? Order)
    }

}
