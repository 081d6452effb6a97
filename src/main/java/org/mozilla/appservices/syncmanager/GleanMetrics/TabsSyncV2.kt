/*
 * Declares the telemetry metrics recorded for a tabs sync, all in category tabs_sync_v2 and sent
 * only in the tabs-sync ping. Each public metric is built lazily on its first access, while the
 * private label templates are built as soon as the object initialises and serve as the per-label
 * type of the labeled metrics. Every metric has ping lifetime, so values recorded during a sync
 * are held until the tabs-sync ping is sent and then cleared. The code requires no call order, and
 * each metric is recorded on its own until the ping gathers them all.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.CounterMetric
import mozilla.telemetry.glean.internal.DatetimeMetric
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.StringMetric
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.private.LabeledMetricType

/**
 * A singleton, so every caller shares the same metric instances and therefore the same recorded
 * values until the ping is submitted.
 */
object TabsSyncV2 {

    // Sub-metric template for the labeled failureReason metric.
    private val failureReasonLabel = StringMetric(
            CommonMetricData(
                    category = "tabs_sync_v2",
                    name = "failure_reason",
                    sendInPings = listOf("tabs-sync"),
                    lifetime = Lifetime.PING,
                    disabled = false
            )
    )
    /**
     * Each label holds its own string built from the failureReasonLabel template, so different
     * failure reasons can sit side by side in one ping.
     */
    val failureReason by lazy {
        LabeledMetricType(
                category = "tabs_sync_v2",
                name = "failure_reason",
                sendInPings = listOf("tabs-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                subMetric = failureReasonLabel
        )
    }
    /**
     * Stored at millisecond precision, the same unit as startedAt, so the two can be compared
     * directly.
     */
    val finishedAt by lazy {
        DatetimeMetric(
                CommonMetricData(
                        category = "tabs_sync_v2",
                        name = "finished_at",
                        sendInPings = listOf("tabs-sync"),
                        lifetime = Lifetime.PING,
                        disabled = false
                ),
                TimeUnit.MILLISECOND
        )
    }

    // Sub-metric template for the labeled incoming metric.
    private val incomingLabel = CounterMetric(
            CommonMetricData(
                    category = "tabs_sync_v2",
                    name = "incoming",
                    sendInPings = listOf("tabs-sync"),
                    lifetime = Lifetime.PING,
                    disabled = false
            )
    )
    /**
     * One counter per label: adding 1 twice under label X gives 2 for X in the ping and leaves
     * other labels untouched.
     */
    val incoming by lazy {
        LabeledMetricType(
                category = "tabs_sync_v2",
                name = "incoming",
                sendInPings = listOf("tabs-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                subMetric = incomingLabel
        )
    }

    // Sub-metric template for the labeled outgoing metric.
    private val outgoingLabel = CounterMetric(
            CommonMetricData(
                    category = "tabs_sync_v2",
                    name = "outgoing",
                    sendInPings = listOf("tabs-sync"),
                    lifetime = Lifetime.PING,
                    disabled = false
            )
    )
    /**
     * Works like incoming but counts items sent, each label counted separately.
     */
    val outgoing by lazy {
        LabeledMetricType(
                category = "tabs_sync_v2",
                name = "outgoing",
                sendInPings = listOf("tabs-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                subMetric = outgoingLabel
        )
    }

    /**
     * A single count for the whole sync, kept apart from the per-label outgoing counters.
     */
    val outgoingBatches by lazy {
        CounterMetric(
                CommonMetricData(
                        category = "tabs_sync_v2",
                        name = "outgoing_batches",
                        sendInPings = listOf("tabs-sync"),
                        lifetime = Lifetime.PING,
                        disabled = false
                )
        )
    }
    val startedAt by lazy {
        DatetimeMetric(
                CommonMetricData(
                        category = "tabs_sync_v2",
                        name = "started_at",
                        sendInPings = listOf("tabs-sync"),
                        lifetime = Lifetime.PING,
                        disabled = false
                ),
                TimeUnit.MILLISECOND
        )
    }
    /**
     * Holds one string per ping, and a later set in the same ping interval replaces the earlier
     * value.
     */
    val uid by lazy {
        StringMetric(
                CommonMetricData(
                        category = "tabs_sync_v2",
                        name = "uid",
                        sendInPings = listOf("tabs-sync"),
                        lifetime = Lifetime.PING,
                        disabled = false
                )
        )
    }
}
