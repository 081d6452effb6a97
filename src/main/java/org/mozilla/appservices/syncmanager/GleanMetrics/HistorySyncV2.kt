/*
 * Declares the Glean telemetry metrics for a history sync. All of them use category
 * history_sync_v2, are sent only in the history-sync ping and have ping lifetime, so a value is
 * dropped once that ping is submitted. failureReason, incoming and outgoing are labeled and take
 * the matching ...Label metric as the template for their labels. The templates are eager and the
 * other properties are lazy, created on first access.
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
 * The overall result of syncing the history collection.
 *
 */
object HistorySyncV2 {

    /**
     * String template for failureReason; it is eager so it is ready before that lazy wrapper is
     * first read.
     */
    val failureReasonLabel = StringMetric(
        CommonMetricData(
            category = "history_sync_v2",
            disabled = false,
            name = "failure_reason",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING
        )
    )

    val failureReason by lazy {
        LabeledMetricType(
            category = "history_sync_v2",
            disabled = false,
            name = "failure_reason",
            lifetime = Lifetime.PING,
            sendInPings = listOf("history-sync"),
            subMetric = failureReasonLabel
        )
    }

    /**
     * Stored in milliseconds, the same unit as startedAt.
     */
    val finishedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "history_sync_v2",
                disabled = false,
                name = "finished_at",
                sendInPings = listOf("history-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Counter template behind incoming; each label keeps a separate count.
     */
    val incomingLabel = CounterMetric(
        CommonMetricData(
            category = "history_sync_v2",
            disabled = false,
            name = "incoming",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING
        )
    )

    val incoming by lazy {
        LabeledMetricType(
            category = "history_sync_v2",
            disabled = false,
            name = "incoming",
            lifetime = Lifetime.PING,
            sendInPings = listOf("history-sync"),
            subMetric = incomingLabel
        )
    }

    /**
     * Counter template behind outgoing, built like incomingLabel.
     */
    val outgoingLabel = CounterMetric(
        CommonMetricData(
            category = "history_sync_v2",
            disabled = false,
            name = "outgoing",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING
        )
    )

    val outgoing by lazy {
        LabeledMetricType(
            category = "history_sync_v2",
            disabled = false,
            name = "outgoing",
            lifetime = Lifetime.PING,
            sendInPings = listOf("history-sync"),
            subMetric = outgoingLabel
        )
    }

    /**
     * Counter with no labels, separate from outgoing.
     */
    val outgoingBatches by lazy {
        CounterMetric(
            CommonMetricData(
                category = "history_sync_v2",
                disabled = false,
                name = "outgoing_batches",
                sendInPings = listOf("history-sync"),
                lifetime = Lifetime.PING
            )
        )
    }

    val startedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "history_sync_v2",
                disabled = false,
                name = "started_at",
                sendInPings = listOf("history-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Unlabeled string metric, cleared along with the others when the history-sync ping is sent.
     */
    val uid by lazy {
        StringMetric(
            CommonMetricData(
                category = "history_sync_v2",
                disabled = false,
                name = "uid",
                sendInPings = listOf("history-sync"),
                lifetime = Lifetime.PING
            )
        )
    }
}
