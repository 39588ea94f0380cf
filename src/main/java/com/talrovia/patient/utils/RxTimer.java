/*
 * Wraps RxJava's Observable.timer and Observable.interval and delivers each tick to an RxAction
 * callback on the Android main thread. Every subscription stores its Disposable in the single
 * mDisposable field. Because of that, starting another timer or interval replaces it, and cancel
 * only stops the most recent one.
 */
package com.talrovia.patient.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    /**
     * Disposable of the latest subscription, written in onSubscribe.
     */
    private Disposable mDisposable;

    /**
     * milliseconds毫秒后执行next操作
     *
     * @param milliseconds
     * @param rxAction
     */
    public void timer(long milliseconds, final RxAction rxAction) {
        // Observable.timer emits the single value 0 after the delay and then completes.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposes the subscription after an error or completion, so cancel
                        // afterwards does nothing.
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * 每隔milliseconds毫秒执行next操作
     *
     * @param milliseconds
     * @param rxAction
     */
    public void interval(long milliseconds, final RxAction rxAction) {
        // Emits 0, 1, 2 and so on, one value per period, with the first after one period. It only
        // stops through cancel.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void cancel() {
        // Checking isDisposed makes repeated cancel calls, or calls before any start, do nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxAction {
        public void action(long number);
    }
}
