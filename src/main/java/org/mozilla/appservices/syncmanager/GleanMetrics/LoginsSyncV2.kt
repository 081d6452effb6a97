/*
 * Declares the Glean telemetry metrics recorded for a logins sync. Every metric uses category
 * logins_sync_v2, goes only into the logins-sync ping and has ping lifetime, so it is reset once
 * that ping is sent. The labeled metrics failureReason, incoming and outgoing each wrap a matching
 * ...Label metric that acts as the template for their labels. Those templates are created at
 * object load, and the rest are lazy, built on first read.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.StringMetric
import mozilla.telemetry.glean.private.DatetimeMetricType
import mozilla.telemetry.glean.private.LabeledMetricType
import mozilla.telemetry.glean.private.TimeUnit

/**
 * The overall result of syncing the logins collection.
 *
 */
object LoginsSyncV2 {

    /**
     * Eager string template, in place before the lazy failureReason takes it as subMetric.
     */
    val failureReasonLabel = StringMetric(
        CommonMetricData(
            category = "logins_sync_v2",
            disabled = false,
            name = "failure_reason",
            sendInPings = listOf("logins-sync"),
            lifetime = Lifetime.PING
        )
    )

    val failureReason by lazy {
        LabeledMetricType(
            category = "logins_sync_v2",
            disabled = false,
            name = "failure_reason",
            lifetime = Lifetime.PING,
            sendInPings = listOf("logins-sync"),
            subMetric = failureReasonLabel
        )
    }

    /**
     * Millisecond resolution, the same unit as startedAt.
     */
    val finishedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "logins_sync_v2",
                disabled = false,
                name = "finished_at",
                sendInPings = listOf("logins-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Counter template behind incoming; each label counts separately.
     */
    val incomingLabel = CounterMetric(
        CommonMetricData(
            category = "logins_sync_v2",
            disabled = false,
            name = "incoming",
            sendInPings = listOf("logins-sync"),
            lifetime = Lifetime.PING
        )
    )

    val incoming by lazy {
        LabeledMetricType(
            category = "logins_sync_v2",
            disabled = false,
            name = "incoming",
            lifetime = Lifetime.PING,
            sendInPings = listOf("logins-sync"),
            subMetric = incomingLabel
        )
    }

    /**
     * Counter template behind outgoing, set up like incomingLabel.
     */
    val outgoingLabel = CounterMetric(
        CommonMetricData(
            category = "logins_sync_v2",
            disabled = false,
            name = "outgoing",
            sendInPings = listOf("logins-sync"),
            lifetime = Lifetime.PING
        )
    )

    val outgoing by lazy {
        LabeledMetricType(
            category = "logins_sync_v2",
            disabled = false,
            name = "outgoing",
            lifetime = Lifetime.PING,
            sendInPings = listOf("logins-sync"),
            subMetric = outgoingLabel
        )
    }

    /**
     * Unlabeled counter, separate from the labeled outgoing metric.
     */
    val outgoingBatches by lazy {
        CounterMetric(
            CommonMetricData(
                category = "logins_sync_v2",
                disabled = false,
                name = "outgoing_batches",
                sendInPings = listOf("logins-sync"),
                lifetime = Lifetime.PING
            )
        )
    }

    val startedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "logins_sync_v2",
                disabled = false,
                name = "started_at",
                sendInPings = listOf("logins-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * String metric without labels, reset with the others when the logins-sync ping is sent.
     */
    val uid by lazy {
        StringMetric(
            CommonMetricData(
                category = "logins_sync_v2",
                disabled = false,
                name = "uid",
                sendInPings = listOf("logins-sync"),
                lifetime = Lifetime.PING
            )
        )
    }
}
