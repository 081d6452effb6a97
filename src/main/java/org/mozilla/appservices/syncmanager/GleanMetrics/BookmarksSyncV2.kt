/*
 * Declares the Glean telemetry metrics for a bookmarks sync. All of them use category
 * bookmarks_sync_v2, go only into the bookmarks-sync ping and have ping lifetime, so their values
 * reset once that ping is sent. Four are labeled: failureReason, incoming, outgoing and
 * remoteTreeProblems each wrap a matching ...Label metric, built eagerly at object load, that
 * serves as the template for each label. The datetime, counter and string metrics without labels
 * are lazy and created on first read.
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
 * The overall result of syncing the bookmarks collection.
 *
 */
object BookmarksSyncV2 {

    /**
     * String template for the labels of failureReason; it is eager, so it is ready when the lazy
     * wrapper reads it.
     */
    val failureReasonLabel = StringMetric(
        CommonMetricData(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "failure_reason",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING
        )
    )

    val failureReason by lazy {
        LabeledMetricType(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "failure_reason",
            lifetime = Lifetime.PING,
            sendInPings = listOf("bookmarks-sync"),
            subMetric = failureReasonLabel
        )
    }

    /**
     * Millisecond resolution, matching startedAt, so the two are kept at the same precision.
     */
    val finishedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "bookmarks_sync_v2",
                disabled = false,
                name = "finished_at",
                sendInPings = listOf("bookmarks-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Counter template behind incoming; each label gets its own count.
     */
    val incomingLabel = CounterMetric(
        CommonMetricData(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "incoming",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING
        )
    )

    val incoming by lazy {
        LabeledMetricType(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "incoming",
            lifetime = Lifetime.PING,
            sendInPings = listOf("bookmarks-sync"),
            subMetric = incomingLabel
        )
    }

    /**
     * Counter template behind outgoing, built like incomingLabel.
     */
    val outgoingLabel = CounterMetric(
        CommonMetricData(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "outgoing",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING
        )
    )

    val outgoing by lazy {
        LabeledMetricType(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "outgoing",
            lifetime = Lifetime.PING,
            sendInPings = listOf("bookmarks-sync"),
            subMetric = outgoingLabel
        )
    }

    /**
     * Unlabeled counter; no template is shared with outgoing.
     */
    val outgoingBatches by lazy {
        CounterMetric(
            CommonMetricData(
                category = "bookmarks_sync_v2",
                disabled = false,
                name = "outgoing_batches",
                sendInPings = listOf("bookmarks-sync"),
                lifetime = Lifetime.PING
            )
        )
    }

    /**
     * Counter template for remoteTreeProblems, the one labeled metric here that the other sync
     * objects in this package do not declare.
     */
    val remoteTreeProblemsLabel = CounterMetric(
        CommonMetricData(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "remote_tree_problems",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING
        )
    )

    /**
     * Labeled counter over remoteTreeProblemsLabel; each label tallies separately within one
     * bookmarks-sync ping.
     */
    val remoteTreeProblems by lazy {
        LabeledMetricType(
            category = "bookmarks_sync_v2",
            disabled = false,
            name = "remote_tree_problems",
            lifetime = Lifetime.PING,
            sendInPings = listOf("bookmarks-sync"),
            subMetric = remoteTreeProblemsLabel
        )
    }

    val startedAt by lazy {
        DatetimeMetricType(
            CommonMetricData(
                category = "bookmarks_sync_v2",
                disabled = false,
                name = "started_at",
                sendInPings = listOf("bookmarks-sync"),
                lifetime = Lifetime.PING
            ),
            TimeUnit.MILLISECOND
        )
    }

    /**
     * Unlabeled string metric, cleared with the others when the ping is sent.
     */
    val uid by lazy {
        StringMetric(
            CommonMetricData(
                category = "bookmarks_sync_v2",
                disabled = false,
                name = "uid",
                sendInPings = listOf("bookmarks-sync"),
                lifetime = Lifetime.PING
            )
        )
    }
}
