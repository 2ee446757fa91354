/*
 * Packs one deferred action into a Runnable: the integer kind picks the branch that run() takes,
 * and the three untyped slots receiver, arg1 and arg2 are cast by that branch to the types it
 * needs. Kinds 0 to 18 each have their own branch, and any other value falls through to the last
 * one. Branches 2, 3 and 4 report their outcome through a TaskCompletionSource or a callback
 * instead of a return value, so their exceptions reach the caller through that channel rather than
 * escaping run(). The slots are fixed at construction, so a caller must pair each kind with
 * arguments of matching types before handing the runner to a thread or executor.
 */
package app.dispatch

import player.AppState
import player.Host

import common.Credential
import common.SignInResult

import pipeline.Pipeline

import time.Clock

import jobs.Dispatch

import analytics.Analytics

import auth.Auth
import auth.AuthRequest
import auth.Callback

import firebasecore.CorePlugin
import firebasecore.Info

import pages.PageCallback
import pages.PageEntry
import pages.PageState

import transport.EventPayload
import transport.TransportContext

import media.EventSink
import media.Item

import webview.ReplyHandler
import webview.ResultCallback
import webview.WebViewClientProxy

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.F0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.e_2
import androidx.fragment.app.n_2
import androidx.recyclerview.widget.Q_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.a_2

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.cache.PersistingScopeObserver

import emoji.EmojiLoadTask
import emoji.FontMetadataLoader
import emoji.LoadCallback

import listeners.LoadListener

import fonts.FontProviders

import java.util.concurrent.ThreadPoolExecutor

import collect.ListBuilder
import collect.Lists

import config.Settings

import scheduling.Scheduler
import backends.BackendImpl
import store.EventStore
import errors.Errors
import bridge.ChannelRequest
import bridge.Converters
import core.AppInstance
import credentials.AppCredential
import messaging.Messenger
import util.ArrayUtils
import events.EventInfo
import records.EventRecord
import intents.IntentHandler

/**
 * Runs one of several small tasks; [kind] selects the task and
 * [receiver], [arg1] and [arg2] carry its inputs.
 */
class TaskRunner : Runnable {
    /**
     * Selects the branch in run(); every value outside 0 to 18, negatives included, runs the final
     * branch.
     */
    @JvmField
    val kind: Int

    /**
     * Each branch casts this and the two arg slots to its own types; a wrong pairing with kind
     * fails only when run() executes.
     */
    @JvmField
    val receiver: Any?

    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    constructor(scheduler: Scheduler?, context: TransportContext?, clock: Clock?, payload: EventPayload?) {
        // Fixing kind at 7 lines the slots up with what branch 7 casts them to: scheduler,
        // transport context and payload.
        kind = 7
        receiver = scheduler
        arg1 = context
        arg2 = payload
    }

    /**
     * No check ties kind to the argument types here; mismatches surface as cast failures inside
     * run().
     */
    constructor(receiver: Any?, arg1: Any?, arg2: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Like kinds 13 to 18, this only casts the slots and passes them to a static
                // helper in the same order: receiver, arg1, arg2.
                val grantResults = arg2 as IntArray?
                PermissionsActivity.a(receiver as PermissionsActivity?, arg1 as Array<String>?, grantResults)
            }
            1 -> {
                val host = receiver as Host
                val items = (arg1 as ListBuilder).build()
                val owner = host.owner
                val config = owner.config
                val pipeline = owner.pipeline
                pipeline.queue = Lists.copyOf(items)
                // Reading and playing are replaced only when the built list has items; with an
                // empty list the queue becomes empty but the previous reading and playing values
                // stay.
                if (!items.isEmpty()) {
                    pipeline.reading = items.get(0) as Item
                    pipeline.playing = arg2 as Item
                }
                // Current is derived only when unset, from the config, the new queue, the reading
                // item and the settings; an existing current is kept even though the queue just
                // changed.
                if (pipeline.current == null) {
                    pipeline.current = Pipeline.findCurrent(
                        config,
                        pipeline.queue as Lists,
                        pipeline.reading as Item?,
                        pipeline.settings as Settings?
                    )
                }
                // Timelines are refreshed on every run of this kind, including one with an empty
                // queue.
                pipeline.updateTimelines((config as AppState).currentTimeline())
            }
            2 -> {
                val plugin = receiver as Analytics
                val id = arg1 as String?
                val completion = arg2 as TaskCompletionSource<Any?>
                // Any exception from the call goes to the completion source instead of escaping
                // run(), so a caller waiting on its task sees the failure; on success the result
                // is null.
                try {
                    plugin.analytics.a.zzo(id)
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            3 -> {
                val forceRefresh = arg2 as Boolean?
                val credential: Credential? = Auth.currentCredential(receiver as AuthRequest?)
                val callback = arg1 as Callback
                // With no current credential, the callback gets the no-current-user error and no
                // Firebase call is made.
                if (credential == null) {
                    callback.error(Errors.noCurrentUser())
                } else {
                    try {
                        // A null forceRefresh makes !! throw here, inside the try, so it reaches
                        // the callback as an error like any other failure.
                        val booleanValue = forceRefresh!!
                        // Tasks.await blocks the running thread until the task for the
                        // credential's app completes, and it throws when called on the main
                        // thread; either failure lands in the catch below.
                        callback.success(
                            Converters.fromResult(
                                Tasks.await(
                                    FirebaseAuth.getInstance(AppInstance.getInstance((credential as AppCredential).appName))
                                        .i(credential, booleanValue)
                                ) as SignInResult
                            )
                        )
                    } catch (e: Exception) {
                        callback.error(Errors.fromException(e))
                    }
                }
            }
            4 -> {
                val app = arg1 as AppInstance
                val completion = arg2 as TaskCompletionSource<Any?>
                try {
                    // ensureActive is checked before each read from the app: once before the name
                    // and again before the options.
                    app.ensureActive()
                    val name = app.name
                    app.ensureActive()
                    val options = CorePlugin.toOptions(app.options)
                    val dataCollectionEnabled = app.isDataCollectionEnabled()
                    // Tasks.await blocks until the plugin constants for this app are available.
                    val pluginConstants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
                    val info = Info()
                    // The null checks run after every value has been read, and their
                    // IllegalStateException is caught below, so the caller gets it through the
                    // completion source.
                    if (name == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    info.name = name
                    info.options = options
                    info.dataCollectionEnabled = dataCollectionEnabled
                    if (pluginConstants == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    info.pluginConstants = pluginConstants
                    // The Info reaches the caller only when name, options, data-collection flag
                    // and constants are all set.
                    completion.setResult(info)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            5 -> {
                val binding = (receiver as PageCallback).binding
                val title = arg1 as String?
                val state = binding.target as PageState
                // The title is set before the page check, so it updates even when the entry has no
                // current page.
                state.title = title
                val entry = arg2 as PageEntry
                val page = entry.currentPage()
                val controller = state.controller
                // Only a non-null page is cached under the entry's id and marks the controller
                // dirty; refresh() runs in both cases.
                if (page != null) {
                    controller.store.cache.pages.put(entry.pageId(), page)
                    controller.dirty = true
                }
                controller.refresh()
            }
            6 -> {
                val info = receiver as EventInfo
                val record = arg2 as EventRecord?
                (arg1 as EventSink).dispatch(info.id, info.payload, record)
            }
            7 -> {
                val context = arg1 as TransportContext
                // The cast and this read happen outside the try, so a wrong arg1 escapes run()
                // instead of being logged.
                val backendName = context.backendName
                val payload = arg2 as EventPayload?
                val scheduler = receiver as Scheduler
                val logger = Scheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // An unregistered backend name logs a warning and schedules nothing.
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        // created but not handed on to anyone
                        IllegalArgumentException(message)
                    } else {
                        // The backend decorates the payload, which is then wrapped in a Dispatch
                        // job with the scheduler and context and run through the store's
                        // runGuarded.
                        val decorated = (backend as BackendImpl).decorate(payload)
                        val job = Dispatch(scheduler, context, decorated, 1)
                        (scheduler.guard as EventStore).runGuarded(job)
                    }
                } catch (e: Exception) {
                    // Any exception during lookup or scheduling is only logged with its message,
                    // and the event is not scheduled.
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            8 -> {
                // Kinds 8 and 9 build the same three-element argument list, made up of the proxy,
                // the WebView and the request, and send it on a channel named after the
                // WebViewClient method; only the channel name, request type and reply handler
                // differ.
                val callback = ResultCallback(3)
                val args = arrayOfNulls<Any>(3)
                val proxy = receiver as WebViewClientProxy
                val api = proxy.api
                args[0] = proxy
                args[1] = arg1 as WebView
                args[2] = arg2 as ClientCertRequest
                val registry = api.registry
                val codec = registry.getCodec()
                ChannelRequest(
                    registry.messenger as Messenger, codec, null,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest"
                ).send(ArrayUtils.asList(args), ReplyHandler(6, callback))
            }
            // Mirrors kind 8 for a WebResourceRequest on the requestLoading channel.
            9 -> {
                val callback = ResultCallback(3)
                val args = arrayOfNulls<Any>(3)
                val proxy = receiver as WebViewClientProxy
                val api = proxy.api
                args[0] = proxy
                args[1] = arg1 as WebView
                args[2] = arg2 as WebResourceRequest
                val registry = api.registry
                val codec = registry.getCodec()
                ChannelRequest(
                    registry.messenger as Messenger, codec, null,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading"
                ).send(ArrayUtils.asList(args), ReplyHandler(7, callback))
            }
            10 -> {
                val intent = arg1 as Intent?
                val completion = arg2 as TaskCompletionSource<Any?>
                val handler = receiver as IntentHandler
                try {
                    // The completion is set in finally, so the waiting task completes with null
                    // even if handleIntent throws; that exception still propagates out of run().
                    handler.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            11 -> {
                val container = receiver as ViewGroup
                val effect = arg2 as e_2
                // The view transition on the container ends before the chained call that receives
                // the effect itself.
                container.endViewTransition(arg1 as View?)
                effect.c.a.c(effect)
            }
            12 -> {
                val info = arg2 as n_2
                val inFragment: Fragment = (receiver as F0_2).c
                val outFragment: Fragment = (arg1 as F0_2).c
                // The fragment asked for its enter transition callback depends on info.o: the one
                // from arg1 when it is true, otherwise the one from receiver.
                if (info.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            13 -> {
                // Kinds 13 to 18 have no logic of their own; each casts the slots and passes them
                // to a static helper in slot order.
                val next = arg2 as a_2?
                a_2.a(receiver as a_2?, arg1 as Runnable?, next)
            }
            14 -> {
                val window = arg1 as Window?
                val view = arg2 as View?
                ScreenshotRecorder.c(receiver as ScreenshotRecorder?, window, view)
            }
            15 -> {
                val nodes = arg2 as ArrayList<Any?>?
                ScreenshotRecorder.a(receiver as ScreenshotRecorder?, arg1 as View?, nodes)
            }
            16 -> {
                val view = arg2 as View?
                ScreenshotRecorder.b(receiver as ScreenshotRecorder?, arg1 as ViewHierarchyNode?, view)
            }
            17 -> {
                val recording = arg1 as ReplayRecording?
                val cache = arg2 as ReplayCache?
                PersistableLinkedList.a(receiver as PersistableLinkedList?, recording, cache)
            }
            18 -> {
                val scope = arg2 as IScope?
                PersistingScopeObserver.b(receiver as PersistingScopeObserver?, arg1 as SpanContext?, scope)
            }
            else -> {
                // Reached for every kind outside 0 to 18.
                val task = receiver as EmojiLoadTask
                val listener = arg1 as LoadListener
                val executor = arg2 as ThreadPoolExecutor
                try {
                    // Without a font provider on the device, the RuntimeException is turned into
                    // onFailed by the catch below.
                    val provider: Q_2 = FontProviders.create(task.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = provider.b as FontMetadataLoader
                    // Holding loader.lock orders this write with any other code that synchronizes
                    // on the same lock.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    loader.load(LoadCallback(listener, executor))
                } catch (e: Throwable) {
                    // On any Throwable, including errors that are not Exceptions, the listener is
                    // told first and the executor is then shut down, so it accepts no further
                    // tasks.
                    listener.onFailed(e)
                    executor.shutdown()
                }
            }
        }
    }
}
