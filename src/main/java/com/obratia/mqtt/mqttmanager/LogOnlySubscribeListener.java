/*
 * Host-topic subscription callback that only logs on success and inherits retry-on-failure from
 * the manager's inner listener, hence the qualified manager.super call.
 */
package com.obratia.mqtt.mqttmanager;

import android.util.Log;

class LogOnlySubscribeListener extends BaseMqttManager.RetrySubscribeListener {
    final BaseMqttManager manager;

    LogOnlySubscribeListener(BaseMqttManager manager, String topic) {
        manager.super(topic);
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        Log.d(manager.logTag, manager.subscribeSuccessMsg + manager.getTopicDisplayName(manager.hostTopic));
    }
}
