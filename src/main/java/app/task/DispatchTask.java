/*
 * Wraps one of six deferred actions as a Runnable, so the action runs on whatever thread later
 * calls run(). Each constructor stores a target and an argument and fixes kind. run() switches on
 * kind, casts the two Object fields back to the types that constructor took, and performs the
 * action. The actions report or rethrow a violation, finish a scheduler job, fill a single-use
 * provider, collect a result into a deferred list, or deliver an event to a subscriber.
 */
package app.task;

import android.app.job.JobParameters;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.components.DeferredList;
import app.components.SingletonProvider;
import app.events.EventPayload;
import app.events.EventSubscriber;
import app.inject.ListenableResult;
import app.inject.Resolvers;

import java.util.Map;

public final class DispatchTask implements Runnable {

    // selects which action run() performs; set by the constructor used
    public final int kind;
    /**
     * Both fields are typed Object so one class can carry every variant. Because kind is fixed by
     * the same constructor, each cast in run() matches what was stored.
     */
    public final Object target;
    public final Object argument;

    /**
     * Kind 2 finishes the given job when run.
     */
    public DispatchTask(JobInfoSchedulerService target, JobParameters argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(DeferredList deferredList, ListenableResult promise) {
        this.kind = 4;
        this.target = deferredList;
        this.argument = promise;
    }

    public DispatchTask(SingletonProvider singletonProvider, ListenableResult promise) {
        this.kind = 3;
        this.target = singletonProvider;
        this.argument = promise;
    }

    /**
     * Creates a task that logs the violation and rethrows it.
     *
     * @param className name of the class in which the violation happened
     * @param violation the violation to throw
     */
    public DispatchTask(String className, Violation violation) {
        this.kind = 1;
        this.target = className;
        this.argument = violation;
    }

    public DispatchTask(Map.Entry javaPromiseWrapperTreeMap,
            EventPayload eventsPayload) {
        this.kind = 5;
        this.target = javaPromiseWrapperTreeMap;
        this.argument = eventsPayload;
    }

    public DispatchTask(StrictModeRules.PolicyHandler target, Violation argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            StrictModeRules.PolicyHandler policyHandler = (StrictModeRules.PolicyHandler) target;
            Violation violation = (Violation) argument;
            // Kind 0 hands the violation to the handler's listener and returns normally, unlike
            // kind 1, which throws.
            policyHandler.listener.onPolicyViolation(violation);
            return;
        }
        case 1: {
            String className = (String) target;
            Violation violation = (Violation) argument;
            Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in "
                            + className,
                    violation);
            // For this throw to compile inside run(), Violation must be unchecked. The exception
            // propagates to the thread running the task.
            throw violation;
        }
        case 2:{
            JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
            JobParameters jobParameters = (JobParameters) argument;
            // The false argument tells the job scheduler not to reschedule this job.
            jobInfoSchedulerService.jobFinished(
                    jobParameters, false);
            return;
        }
        case 3: {
            SingletonProvider singletonProvider = (SingletonProvider) target;
            ListenableResult promise = (ListenableResult) argument;
                // The provider starts as EMPTY. The first run swaps in the promise, clears the
                // stored completer under the provider's lock, and then completes it with the
                // promise. A later run finds provider no longer EMPTY and throws.
                if (singletonProvider.provider == SingletonProvider.EMPTY) {
                    Resolvers.Completer completer;
                    synchronized (singletonProvider) {
                        completer = singletonProvider.completer;
                        singletonProvider.completer = null;
                        singletonProvider.provider = promise;
                    }
                    completer.complete(promise);
                } else {
                    throw new IllegalStateException(
                            "provide() can be called only once.");
                }
            return;
        }
        case 4: {
            DeferredList deferredList = (DeferredList) target;
            ListenableResult promise = (ListenableResult) argument;
                synchronized (deferredList) {
                    // A null values list means results are not being collected yet, so the promise
                    // is queued in pending. Otherwise get() is called and its result appended.
                    // Both paths hold the list's lock.
                    if (deferredList.values == null) {
                        deferredList.pending.add(promise);
                    } else {
                        deferredList.values.add(promise.get());
                    }
                }
                return;
        }
        // Kind 5 lands here. The entry's key must be an EventSubscriber, and the entry's value is
        // not read.
        default: {
            Map.Entry javaPromiseWrapperTreeMap =
                    (Map.Entry) target;
            EventPayload eventsPayload = (EventPayload) argument;
                    ((EventSubscriber) javaPromiseWrapperTreeMap.getKey())
                            .onEvent(eventsPayload);
            return;
        }
    }
    }
}
