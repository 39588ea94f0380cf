/*
 * Builds the deck for a card test game as soon as the view model is created. On the io scheduler
 * it either clears stored results and takes the full card set, or rebuilds the remaining cards
 * from stored results, and then shuffles them. The cards, paired with the last stored result when
 * continuing, reach cardsLiveData on the main thread. Factory exists because the game status is a
 * constructor argument; onCleared disposes the subscription so a pending load stops delivering.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talrovia.patient.constant.WskxCardConstant;
import com.talrovia.patient.greendao.WskxResultDao;
import com.talrovia.patient.model.WskxCard;
import com.talrovia.patient.model.WskxResult;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WskxCardTestViewModel extends ViewModel {

    private static final String TAG = WskxCardTestViewModel.class.getSimpleName();

    private MutableLiveData<Pair> cardsLiveData = new MutableLiveData<>();
    private Disposable disposable;

    public WskxCardTestViewModel(String gameStatus){
        // just emits the status at once; observeOn(io) moves the map, and with it the database
        // work, off the calling thread.
        disposable = Observable.just(gameStatus)
                .observeOn(Schedulers.io())
                .map(new Function<String, Pair>() {
                    @Override
                    public Pair apply(String status) throws Exception {
                        return loadCards(status);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair>() {
                    @Override
                    public void accept(Pair cards) throws Exception {
                        cardsLiveData.setValue(cards);
                    }
                });
    }


    private Pair loadCards(String status) {
        List<WskxCard> responseCards;
        WskxResult endResult = null;

         WskxResultDao wskxResultDao = GreenDaoDBUtil.getDaoSession().getWskxResultDao();
        // Any status other than startGame is treated as continuing a saved game.
        if("startGame".equals(status)) {//开始游戏
            wskxResultDao.deleteAll();
            responseCards = WskxCardConstant.getResponseCards();
        } else {//继续游戏
            List<WskxResult> wskxResultList = wskxResultDao.loadAll();
            // Continuing needs at least one stored result, because the last element of loadAll is
            // read as the point to resume from.
            endResult = wskxResultList.get(wskxResultList.size() - 1);
            List<WskxCard> tempCards = WskxCardConstant.getResponseCards();
            // Cards are keyed by id so each stored result removes its card: 30 cards with 12
            // recorded results leave 18, and results repeating a card id remove it only once.
            Map<String, WskxCard> map = new HashMap<>(); // 卡片集合
            for (WskxCard card : tempCards) {
                map.put(card.getCardId(), card);
            }
            for(WskxResult temp: wskxResultList) { //排除已经交互过卡片
                map.remove(temp.getCardId());
            }
            responseCards = new ArrayList<>(map.values());

            Log.i("test","继续游戏:"+responseCards.size());
        }
        // Shuffled in place in both modes, so play order is randomised whichever branch built the
        // list.
        Collections.shuffle(responseCards);
        return new Pair(responseCards,endResult);
    }


    public LiveData<Pair> getCardsLiveData() {
        return cardsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(disposable != null){
            disposable.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    public static class Factory implements ViewModelProvider.Factory {
        private String gameStatus;

        public Factory(String gameStatus){
            this.gameStatus = gameStatus;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return modelClass.cast(new WskxCardTestViewModel(gameStatus));
        }
    }

    /**
     * endResult stays null for a new game and holds the last stored result when continuing.
     */
    public static  class Pair{
        public List<WskxCard> responseCards;
        public WskxResult endResult;

        public Pair(List<WskxCard> cards, WskxResult result) {
            this.responseCards = cards;
            this.endResult = result;
        }
    }

}
