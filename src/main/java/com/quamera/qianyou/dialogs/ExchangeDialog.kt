/*
 * Builds the exchange confirmation from DialogExchangeBinding and shows it in the BDAlertDialog
 * style; only the confirm button gets a listener.
 */
package com.quamera.qianyou.dialogs

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.DialogExchangeBinding

/** Asks to confirm exchanging product [name] for [price] points; 确定 closes it and runs [confirm]. */
fun showExchangeDialog(activity: Activity, name: String, price: String, confirm: () -> Unit) {
    val binding = DialogExchangeBinding.inflate(activity.layoutInflater)
    binding.exchangeTitle.text = "确认兑换"
    binding.exchangeContent.text = name
    // The price is shown as given, so "50" reads 消耗积分: 50积分.
    binding.pointsText.text = "消耗积分: ${price}积分"
    binding.balanceText.visibility = View.GONE
    val dialog = AlertDialog.Builder(activity, R.style.BDAlertDialog).setView(binding.root).show()
    binding.confirmButton.setOnClickListener {
        // Dismissing first closes the dialog before confirm() runs, whatever confirm() then does.
        dialog.dismiss()
        confirm()
    }
}
