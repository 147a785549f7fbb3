/*
 * Lists the builds the app can be made for, each tagged with an appType. The start picks one as
 * APP_MODE and hands it to the SDK, whose appMode others can read.
 */
package com.dalterex.app.core;

/**
 * The app a build is made for. The Viidure family are the platform's own apps (appType 0); every
 * other mode is a standalone OEM build (appType 1).
 */
public enum AppMode {
    Viidure(0),
    Viidure_daping(0),
    Viifactory(0),
    sgktest(0),
    aiguozhe(1),
    airide(1),
    akeeyo(1),
    aobenma(1),
    asanicam(1),
    avylet(1),
    boult(1),
    camaster(1),
    carpotato(1),
    changma(1),
    faninso(1),
    finalcamx(1),
    fitcamx(1),
    gaadicam(1),
    geqimo(1),
    gkugo(1),
    gocam(1),
    gosafe(1),
    heaboli(1),
    hfkeyr(1),
    honourrobot(1),
    hpmizhi(1),
    km99(1),
    kycam2(1),
    lenovo(1),
    lincoln(1),
    looking(1),
    motocam(1),
    mufuvideo(1),
    navycrest(1),
    nicedvr(1),
    onreal2(1),
    papago(1),
    pasens(1),
    pelseedashcam(1),
    peztio(1),
    redtiger(1),
    skycamm(1),
    utour(1),
    veecar(1),
    vycol(1),
    wolfbox(1),
    youche(1),
    zjty(1);

    /** 1 marks a standalone build. */
    public final int appType;

    /**
     * Each constant passes its appType here, so only 0 and 1 occur.
     */
    AppMode(final int appType) {
        this.appType = appType;
    }
}
