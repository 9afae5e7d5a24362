/*
 * Turns a list of goods services into a single-choice dialog with one row per payment option, and
 * reports the chosen service and payment to a listener.
 */
package com.velritor.tv.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.cmvideo.sdk.pay.bean.sales.GoodsService;
import cn.cmvideo.sdk.pay.bean.sales.Payment;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

    public interface ChoosePriceListner {
        void priceClick(GoodsService service, Payment payment);
    }

    /** One row per (service, payment) pair, "name  price"; a choice calls priceClick and closes. */
    public static void showSingleChoiceDialog(Context context, List<GoodsService> services,
                                              final ChoosePriceListner listner) {
        // These are parallel lists: dialog row i maps to rowServices.get(i) and
        // rowPayments.get(i). E.g. service A with payments p1 and p2, B with none and C with p3
        // give rows 0 (A p1), 1 (A p2) and 2 (C p3), and tapping row 2 reports (C, p3).
        final List<GoodsService> rowServices = new ArrayList<GoodsService>();
        final List<Payment> rowPayments = new ArrayList<Payment>();
        List<String> rows = new ArrayList<String>();
        for (GoodsService service : services) {
            // A service without payments adds no row instead of failing the loop.
            if (service.getPayments() == null) {
                continue;
            }
            for (Payment payment : service.getPayments()) {
                rowServices.add(service);
                rowPayments.add(payment);
                rows.add(service.getName() + " " + payment.getName() + "  " + payment.getPrice());
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("请选择订购方式")
                .setSingleChoiceItems(rows.toArray(new String[rows.size()]), -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes before the listener runs.
                                dialog.dismiss();
                                listner.priceClick(rowServices.get(which), rowPayments.get(which));
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }
}
