/*
 * Declares the Glean telemetry metrics recorded for an addresses sync. Every metric here uses
 * category addresses_sync_v2, goes only into the addresses-sync ping and has ping lifetime, so its
 * value is cleared once that ping is sent. The three labeled metrics, failureReason, incoming and
 * outgoing, each wrap a matching ...Label metric that serves as the per-label template. Those
 * templates are built when the object loads, while every other property is lazy and created on
 * first access.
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
 * The overall result of syncing the addresses collection.
 *
 */
object AddressesSyncV2 {

    /**
     * Built eagerly, unlike the lazy properties, so it already exists when failureReason reads it
     * as its subMetric; it repeats that metric's category, name and ping.
     */
    val failureReasonLabel = StringMetric(
        CommonMetricData(
            category = "addresses_sync_v2",
            disabled = false,
            name = "failure_reason",
            sendInPings = listOf("addresses-sync"),
            lifetime = Lifetime.PING
        )
    )

    val failureReason by lazy {
        LabeledMetricType(
            category = "addresses_sync_v2",
            disabled = false,
            name = "failure_reason",
            lifetime = Lifetime.PING,
            sendInPings = listOf("addresses-sync"),
            subMetric = failureReasonLabel
        )
    }

    /**
     * Stored at millisecond resolution, the same unit startedAt uses.
     */
    val finishedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "addresses_sync_v2",
                disabled = false,
                name = "finished_at",
                sendInPings = listOf("addresses-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Counter template behind incoming, so each label of incoming keeps its own count.
     */
    val incomingLabel = CounterMetric(
        CommonMetricData(
            category = "addresses_sync_v2",
            disabled = false,
            name = "incoming",
            sendInPings = listOf("addresses-sync"),
            lifetime = Lifetime.PING
        )
    )

    val incoming by lazy {
        LabeledMetricType(
            category = "addresses_sync_v2",
            disabled = false,
            name = "incoming",
            lifetime = Lifetime.PING,
            sendInPings = listOf("addresses-sync"),
            subMetric = incomingLabel
        )
    }

    /**
     * Counter template behind outgoing, set up the same way as incomingLabel but under the name
     * outgoing.
     */
    val outgoingLabel = CounterMetric(
        CommonMetricData(
            category = "addresses_sync_v2",
            disabled = false,
            name = "outgoing",
            sendInPings = listOf("addresses-sync"),
            lifetime = Lifetime.PING
        )
    )

    val outgoing by lazy {
        LabeledMetricType(
            category = "addresses_sync_v2",
            disabled = false,
            name = "outgoing",
            lifetime = Lifetime.PING,
            sendInPings = listOf("addresses-sync"),
            subMetric = outgoingLabel
        )
    }

    /**
     * A plain counter with no labels, unlike incoming and outgoing.
     */
    val outgoingBatches by lazy {
        CounterMetric(
            CommonMetricData(
                category = "addresses_sync_v2",
                disabled = false,
                name = "outgoing_batches",
                sendInPings = listOf("addresses-sync"),
                lifetime = Lifetime.PING
            )
        )
    }

    val startedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "addresses_sync_v2",
                disabled = false,
                name = "started_at",
                sendInPings = listOf("addresses-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * String metric without labels, reset together with the rest when the addresses-sync ping is
     * sent.
     */
    val uid by lazy {
        StringMetric(
            CommonMetricData(
                category = "addresses_sync_v2",
                disabled = false,
                name = "uid",
                sendInPings = listOf("addresses-sync"),
                lifetime = Lifetime.PING
            )
        )
    }
}
