/*
 * Base fragment that creates its view binding through bindBinding and returns the binding root as
 * its view.
 */
package uz.simple.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import moxy.MvpAppCompatFragment

abstract class BaseFragment<VB : ViewBinding> : MvpAppCompatFragment(), View.OnClickListener {
    lateinit var binding: VB
    abstract fun onCreatedView()

    abstract fun bindBinding(): VB
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindBinding()
        // The hook runs after the binding is assigned, so it can use the binding.
        onCreatedView()
        return binding.root
    }
}
