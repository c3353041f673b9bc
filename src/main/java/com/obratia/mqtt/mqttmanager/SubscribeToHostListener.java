/*
 * Base-topic subscription callback: on success it subscribes to the host topic with the main
 * callback, so the host subscription starts only after the base one succeeds; failures retry.
 */
package com.obratia.mqtt.mqttmanager;

import android.util.Log;

class SubscribeToHostListener extends BaseMqttManager.RetrySubscribeListener {
    final BaseMqttManager manager;

    SubscribeToHostListener(BaseMqttManager manager, String topic) {
        manager.super(topic);
        this.manager = manager;

    }

    @Override
    public void onSuccess() {
        Log.d(manager.logTag, manager.subscribeSuccessMsg + manager.getTopicDisplayName(topic));
        manager.subscribe(manager.hostTopic, manager.createMainSubscribeCallback());
    }

}
