/*
 * Declares the Glean telemetry metrics recorded for a credit cards sync. Each metric uses category
 * creditcards_sync_v2, is sent only in the creditcards-sync ping and has ping lifetime, so values
 * last until that ping goes out. failureReason, incoming and outgoing are labeled metrics whose
 * subMetric is the matching ...Label metric, the template for every label. The templates are
 * created when the object is initialized, while the remaining properties are lazy and built on
 * first use.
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
 * The overall result of syncing the creditcards collection.
 *
 */
object CreditcardsSyncV2 {

    /**
     * Eager string template, so it exists before the lazy failureReason takes it as subMetric; its
     * category, name and ping match that wrapper.
     */
    val failureReasonLabel = StringMetric(
        CommonMetricData(
            category = "creditcards_sync_v2",
            disabled = false,
            name = "failure_reason",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING
        )
    )

    val failureReason by lazy {
        LabeledMetricType(
            category = "creditcards_sync_v2",
            disabled = false,
            name = "failure_reason",
            lifetime = Lifetime.PING,
            sendInPings = listOf("creditcards-sync"),
            subMetric = failureReasonLabel
        )
    }

    /**
     * Millisecond resolution, the same as startedAt.
     */
    val finishedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "creditcards_sync_v2",
                disabled = false,
                name = "finished_at",
                sendInPings = listOf("creditcards-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Counter template behind incoming; each label counts on its own.
     */
    val incomingLabel = CounterMetric(
        CommonMetricData(
            category = "creditcards_sync_v2",
            disabled = false,
            name = "incoming",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING
        )
    )

    val incoming by lazy {
        LabeledMetricType(
            category = "creditcards_sync_v2",
            disabled = false,
            name = "incoming",
            lifetime = Lifetime.PING,
            sendInPings = listOf("creditcards-sync"),
            subMetric = incomingLabel
        )
    }

    /**
     * Counter template behind outgoing, in the same form as incomingLabel.
     */
    val outgoingLabel = CounterMetric(
        CommonMetricData(
            category = "creditcards_sync_v2",
            disabled = false,
            name = "outgoing",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING
        )
    )

    val outgoing by lazy {
        LabeledMetricType(
            category = "creditcards_sync_v2",
            disabled = false,
            name = "outgoing",
            lifetime = Lifetime.PING,
            sendInPings = listOf("creditcards-sync"),
            subMetric = outgoingLabel
        )
    }

    /**
     * Counter without labels, separate from the labeled outgoing metric.
     */
    val outgoingBatches by lazy {
        CounterMetric(
            CommonMetricData(
                category = "creditcards_sync_v2",
                disabled = false,
                name = "outgoing_batches",
                sendInPings = listOf("creditcards-sync"),
                lifetime = Lifetime.PING
            )
        )
    }

    val startedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "creditcards_sync_v2",
                disabled = false,
                name = "started_at",
                sendInPings = listOf("creditcards-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Unlabeled string metric, reset with the rest when the creditcards-sync ping is sent.
     */
    val uid by lazy {
        StringMetric(
            CommonMetricData(
                category = "creditcards_sync_v2",
                disabled = false,
                name = "uid",
                sendInPings = listOf("creditcards-sync"),
                lifetime = Lifetime.PING
            )
        )
    }
}
