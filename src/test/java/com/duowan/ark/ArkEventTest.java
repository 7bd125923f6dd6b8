/*
 * Exercises the Ark event bus through its public entry points. Ark.register and Ark.unregister
 * attach an object's annotated methods, and Ark.send delivers an event by its class. SettableValue
 * publishes ValueChange events under a mark, and ArkBootstrap starts and stops modules that
 * receive events while they run. Each handler records Thread.currentThread(). Sends run on a
 * joined thread named "sender", main-thread deliveries are drained by idling the Robolectric main
 * looper, and background deliveries are awaited through CountDownLatches. Every test unregisters
 * or stops what it attached, because the bus is static and shared.
 */
package com.duowan.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.property.SettableValue;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.SignalHandler;
import com.duowan.ark.signal.SignalReceiver;
import com.duowan.ark.signal.SignalSlot;
import com.duowan.ark.signal.annotation.Signal;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.signal.annotation.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The event system: Ark.send reaches registered handlers on their threads, marks filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ArkEventTest {

    /**
     * Carries no fields; its class alone decides which handlers receive it.
     */
    static final class Ping {
    }

    static final class Done {
    }

    /** One handler per annotation name; records which ran on which thread. */
    public static final class Receiver {
        /**
         * Concurrent because entries arrive from the sender, main and background threads. Keys are
         * annotation names, so a repeat delivery overwrites its entry and the size counts distinct
         * handlers that ran.
         */
        final Map<String, Thread> threads = new ConcurrentHashMap<String, Thread>();
        /**
         * The count of 2 matches the two executorID = 2 handlers; the test waits on it before
         * reading their threads.
         */
        final CountDownLatch background = new CountDownLatch(2);

        /**
         * No executor is given, and the test expects this handler to run on the sending thread
         * itself.
         */
        @SignalHandler
        public void onHandler(Ping p) {
            threads.put("SignalHandler", Thread.currentThread());
        }

        /**
         * The test expects executorID 1 to deliver on the main looper thread, so it runs only once
         * the looper is idled.
         */
        @SignalSlot(executorID = 1)
        public void onSignalSlot(Ping p) {
            threads.put("SignalSlot", Thread.currentThread());
        }

        /**
         * The test expects executorID 2 to deliver on a thread that is neither main nor the
         * sender.
         */
        @SignalReceiver(executorID = 2)
        public void onSignalReceiver(Ping p) {
            threads.put("SignalReceiver", Thread.currentThread());
            background.countDown();
        }

        @Subscribe(executorID = 1)
        public void onSubscribe(Ping p) {
            threads.put("Subscribe", Thread.currentThread());
        }

        @Slot(executorID = 2)
        public void onSlot(Ping p) {
            threads.put("Slot", Thread.currentThread());
            background.countDown();
        }

        /**
         * Package-private, yet the expected count of six entries shows it is registered too,
         * running on the sender thread.
         */
        @Signal
        void onSignal(Ping p) {
            threads.put("Signal", Thread.currentThread());
        }
    }

    /** Told when the background thread has got past everything sent before Done. */
    public static final class Probe {
        final CountDownLatch done = new CountDownLatch(1);

        /**
         * Uses the same executor 2 as the receiver's background handlers. The test relies on that
         * executor running tasks in order, so this latch opens only after any delivery queued
         * there for the earlier Ping.
         */
        @SignalHandler(executorID = 2)
        public void onDone(Done d) {
            done.countDown();
        }
    }

    @Test
    public void sendReachesEachHandlerOnItsThreadUntilUnregister() throws Exception {
        Receiver receiver = new Receiver();
        Ark.register(receiver);
        // The helper joins the sender before returning, so every handler that runs on the sending
        // thread has already finished.
        Thread sender = sendFromOtherThread(new Ping());
        // Waits first for the two background handlers, then idles the main looper to run the
        // main-thread ones. Both steps are needed before all six entries can be present.
        assertTrue(receiver.background.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        Thread main = Looper.getMainLooper().getThread();
        // Six entries means each of the six annotation styles on Receiver was registered and
        // called once.
        assertEquals(6, receiver.threads.size());
        assertSame(sender, receiver.threads.get("SignalHandler"));
        assertSame(sender, receiver.threads.get("Signal"));
        assertSame(main, receiver.threads.get("SignalSlot"));
        assertSame(main, receiver.threads.get("Subscribe"));
        for (String name : new String[]{"SignalReceiver", "Slot"}) {
            Thread t = receiver.threads.get(name);
            assertNotSame(main, t);
            assertNotSame(sender, t);
        }

        // Cleared before unregistering, so any entry that appears later must come from a delivery
        // after unregister.
        receiver.threads.clear();
        Ark.unregister(receiver);
        Probe probe = new Probe();
        Ark.register(probe);
        sendFromOtherThread(new Ping());
        Ark.send(new Done());
        assertTrue(probe.done.await(5, TimeUnit.SECONDS));
        // Drains any main-thread delivery of the second Ping before checking that none ran.
        shadowOf(Looper.getMainLooper()).idle();
        Ark.unregister(probe);
        assertTrue(receiver.threads.isEmpty());
    }

    /** Listens to one mark, to another mark, and to no mark. */
    public static final class MarkListener {
        final List<String> got = Collections.synchronizedList(new ArrayList<String>());

        @SignalHandler(mark = "ark_test_level")
        public void onLevel(ValueChange<Integer> change) {
            got.add("level " + change.oldValue + "->" + change.newValue);
        }

        @SignalHandler(mark = "ark_test_other")
        public void onOther(ValueChange<Integer> change) {
            got.add("other");
        }

        @SignalHandler
        public void onUnmarked(ValueChange<Integer> change) {
            got.add("unmarked " + change.newValue);
        }
    }

    @Test
    public void markFiltersAndSettableValueReachesItsListeners() {
        // Starts at 1 under the mark "ark_test_level", which only onLevel listens to.
        SettableValue<Integer> level = new SettableValue<Integer>(1, "ark_test_level");
        MarkListener listener = new MarkListener();
        Ark.register(listener);
        try {
            // connecting to a value's mark brings its current value, posted to the main thread
            assertTrue(listener.got.isEmpty());
            // Registering posts the current value as a change from 1 to 1 on the main thread, so
            // the list stays empty until the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("level 1->1"), listener.got);

            listener.got.clear();
            // set returns true when the value changes and false when it is equal. The second call
            // sends nothing, so only the 1->3 change is recorded, with no idle needed. The
            // unmarked handler is absent from the list, so marked changes do not reach it.
            assertTrue(level.set(3));
            assertFalse(level.set(3));
            assertEquals(Collections.singletonList("level 1->3"), listener.got);
            assertEquals(Integer.valueOf(3), level.get());

            listener.got.clear();
            // A change sent with no mark reaches only onUnmarked; both marked handlers skip it.
            Ark.send(new ValueChange<Integer>(0, 7));
            assertEquals(Collections.singletonList("unmarked 7"), listener.got);
        } finally {
            Ark.unregister(listener);
        }
        // After unregister, a real change from 3 to 4 adds nothing to the list.
        listener.got.clear();
        level.set(4);
        assertTrue(listener.got.isEmpty());
    }

    static final class Job {
    }

    public static final class JobModule extends ModuleContract {
        /**
         * Set by onStart, so the test can check which instance ArkBootstrap created.
         */
        static JobModule started;
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void onStart() {
            started = this;
            log.add("start");
        }

        @Override
        public void onStop() {
            log.add("stop");
        }

        /**
         * Subscribed with no executor; the test reads the log without idling, so the job must be
         * logged during Ark.send.
         */
        @Subscribe
        public void onJob(Job job) {
            log.add("job");
        }
    }

    @Test
    public void startedModuleReceivesEventsUntilStopped() {
        JobModule module = ArkBootstrap.startModule(JobModule.class);
        assertSame(module, JobModule.started);
        // Starting a module that is already running returns the same instance, and the log holds a
        // single "start".
        assertSame(module, ArkBootstrap.startModule(JobModule.class));
        Ark.send(new Job());
        ArkBootstrap.stopModule(JobModule.class);
        Ark.send(new Job());
        // One start, the one job sent while running, then stop; the job sent after stopModule left
        // no entry.
        assertEquals(java.util.Arrays.asList("start", "job", "stop"), module.log);
    }

    /**
     * Runs Ark.send on a new thread named "sender" and joins it, returning the thread so callers
     * can compare identities with the handlers' recorded threads.
     */
    private static Thread sendFromOtherThread(final Object event) throws InterruptedException {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Ark.send(event);
            }
        }, "sender");
        t.start();
        t.join();
        return t;
    }
}
