// Stand-in for the video SDK's goods: a service and the ways to pay for it.
package cn.cmvideo.sdk.pay.bean.sales;

import java.util.List;

public class GoodsService {

    private final String name;
    private final List<Payment> payments;

    public GoodsService(String name, List<Payment> payments) {
        this.name = name;
        this.payments = payments;
    }

    public String getName() {
        return name;
    }

    public List<Payment> getPayments() {
        return payments;
    }
}
