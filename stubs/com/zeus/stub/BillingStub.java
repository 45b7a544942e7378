// Stand-in for the channel's billing service: it answers unpaid, unless a test's own call sets the next answer.
package com.zeus.stub;

import com.zeus.pay.api.ChannelPayPlugin;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.ChannelPayResult;
import com.zeus.pay.order.OrderInfo;

public class BillingStub implements ChannelPayPlugin {

    public enum Answer {
        UNPAID,
        PAID,
        CANCELLED
    }

    private static Answer sNextAnswer = Answer.UNPAID;

    public static void setNextAnswer(Answer answer) {
        sNextAnswer = answer;
    }

    @Override
    public void pay(OrderInfo order, OnChannelPayListener listener) {
        Answer answer = sNextAnswer;
        sNextAnswer = Answer.UNPAID;
        if (answer == Answer.PAID) {
            listener.onPaySuccess(new ChannelPayResult("billing-" + order.getZeusOrderId()));
        } else if (answer == Answer.CANCELLED) {
            listener.onPayCancel();
        } else {
            listener.onPayFailed(-2, "未支付");
        }
    }

    @Override
    public String getPayPlatform() {
        return "billing_stub";
    }
}
