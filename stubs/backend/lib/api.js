'use strict';
/*
 * Part of the stand-in for the taxi driver app's backend (the real server can't be had here).
 * The REST API under /api/driver/v3 as the app's Retrofit interfaces declare it
 * (controller/retrofitHandler/PublicAPIs.java and PrivateAPIs.java): same methods, paths, query
 * and form fields, replies in the shapes of the app's models. Private calls need the access token
 * in `x-auth-token` or `Authorization: Bearer <token>`; a missing, unknown or expired token gets
 * HTTP 401. Refusals carry a JSON body with status 0 and msg, plus the Error model's fields.
 * Calls the app reads as a raw body (TextResponseBody) get a small JSON {status, msg} text, except
 * feedback/performance, whose body is the URL of a page this stand-in serves.
 */
const express = require('express');
const M = require('./models');
const { ApiError } = require('./store');

function baseUrl(req) {
    return `${req.protocol}://${req.get('host')}`;
}

/** Seed URLs that start with "/" point at this server. */
function abs(base, url) {
    return typeof url === 'string' && url.startsWith('/') ? base + url : url;
}

function tokenOf(req) {
    const x = req.get('x-auth-token');
    if (x) return x.trim();
    const a = req.get('authorization');
    return a ? a.replace(/^Bearer\s+/i, '').trim() : '';
}

function sendError(res, e, log) {
    if (!(e instanceof ApiError)) {
        log(`[error] ${e.stack || e}`);
        e = new ApiError(500, 'خطای داخلی سرور');
    }
    res.status(e.http).json({
        status: 0, msg: e.message, title: e.http === 401 ? 'Unauthorized' : 'خطا', message: e.message,
        fullMessage: e.message, checkedToken: e.extra.checkedToken || '', ...e.extra,
    });
}

/** Wraps a handler: its result is sent in the shape of `model` (a name, "[Name]", "url", or "text": its msg alone). */
function reply(model, fn, log) {
    return (req, res) => {
        try {
            const out = fn(req, res);
            if (model === 'text') res.type('text/plain').send(String(out.msg || ''));
            else if (model === 'url') res.type('text/plain').send(out);
            else if (model.startsWith('[')) res.json(M.shapeList(model.slice(1, -1), out));
            else res.json(M.shape(model, out));
        } catch (e) {
            sendError(res, e, log);
        }
    };
}

function createApi(store, log) {
    const api = express.Router();
    const r = (model, fn) => reply(model, fn, log);
    const q = (req) => req.query;
    const f = (req) => req.body || {};
    // a path a test made fail (/stub/fail) answers with that HTTP error until the next reset
    api.use((req, res, next) => (store.failures[req.path]
        ? sendError(res, new ApiError(store.failures[req.path], 'خطای سرور'), log) : next()));

    // ------------------------------------------------------------ public
    api.get('/check-app', r('CheckApp', (req) => {
        const base = baseUrl(req);
        const c = store.checkApp(q(req));
        for (const k of ['updateUrl', 'webSiteUrl', 'rulesUrl', 'privacyPolicyUrl']) c[k] = abs(base, c[k]);
        return c;
    }));
    api.get('/login', r('Login', (req) => store.login(q(req).nationalCode, q(req).deviceId)));
    api.get('/verify', r('Verify', (req) => (q(req).refresh !== undefined
        ? store.refresh(q(req).refresh)
        : store.verifyLogin(q(req).nationalCode, q(req).verifyCode, q(req).deviceId))));

    // ACRA's HTTP sender (JSON report; POST, or PUT with the report id appended)
    const crash = (req, res) => {
        const body = req.body || {};
        const rec = {
            id: store.seq.crash++, at: new Date().toISOString(), reportId: req.params.id || body.REPORT_ID || '',
            appVersion: body.APP_VERSION_CODE || '', androidVersion: body.ANDROID_VERSION || '',
            exception: String(body.STACK_TRACE || '').split('\n')[0], report: body,
        };
        store.crashReports.push(rec);
        log(`[crash] report ${rec.id}: ${rec.exception || '(no stack trace)'}`);
        res.type('text/plain').send('OK');
    };
    api.post('/crash-report', crash);
    api.put('/crash-report/:id', crash);

    // ------------------------------------------------------------ private (token checked)
    const p = express.Router();
    api.use('/private', (req, res, next) => {
        try {
            const who = store.authenticate(tokenOf(req));
            req.driver = who.driver;
            next();
        } catch (e) {
            sendError(res, e, log);
        }
    }, p);

    const d = (req) => req.driver;
    const int = (v) => M.toInt(v);

    p.get('/basic-info', r('BasicInfo', (req) => store.basicInfo(d(req), q(req))));
    p.get('/profile/mobile', r('Login', (req) => store.requestMobileChange(d(req), q(req).mobile)));
    p.put('/profile/mobile', r('Status', (req) => store.verifyMobileChange(d(req), f(req).mobile, f(req).verifyCode)));
    p.put('/profile/birthday', r('Status', (req) => store.setBirthday(d(req), f(req).birthday)));
    p.get('/feedback', r('url', (req) => `${baseUrl(req)}/pages/feedback/${d(req).driverCode}`));
    p.get('/performance', r('url', (req) => `${baseUrl(req)}/pages/performance/${d(req).driverCode}`));

    p.get('/financial', r('Financial', (req) => store.financial(d(req), baseUrl(req))));
    p.put('/iban', r('Status', (req) => store.setIban(d(req), f(req).iban)));
    p.post('/payment/card2card', r('text', (req) => store.card2card(d(req), f(req))));

    p.get('/taxi-meter/tariff', r('[TaxiMeter]', () => [...store.tariffs.values()]));
    p.get('/taxi-meter/history', r('[TaxiMeter]', (req) => store.meterHistory(d(req))));
    p.get('/taxi-meter/start', r('TaxiMeter', (req) => store.meterStart(d(req), q(req))));
    // PrivateAPIs.getFinalPrice(tripCode, price) -> Bill
    p.get('/taxi-meter/final-price', r('Bill', (req) => store.finalPrice(d(req), q(req).tripCode, q(req).price, baseUrl(req))));
    p.post('/taxi-meter/cancel', r('text', (req) => store.meterCancel(d(req), f(req))));
    p.post('/taxi-meter/end', r('text', (req) => store.meterEnd(d(req), f(req))));

    p.get('/trip/manage', r('[Trip]', (req) => store.manageTrips(d(req)).map((t) => store.tripView(t))));
    p.get('/trip/available', r('[Trip]', () => store.availableTrips().map((t) => store.tripView(t))));
    p.get('/trip/history', r('[Trip]', (req) => store.tripHistory(d(req)).map((t) => store.tripView(t))));
    p.get('/trip/current', r('[CurrentTrip]', () => store.currentTrips()));
    p.get('/trip/accept', r('text', (req) => store.accept(d(req), q(req).tripCode)));
    p.put('/trip/seen', r('text', (req) => store.step(d(req), f(req).tripCode, 'seen')));
    p.put('/trip/arrived', r('text', (req) => store.step(d(req), f(req).tripCode, 'arrived')));
    p.put('/trip/pug', r('text', (req) => store.step(d(req), f(req).tripCode, 'pickedUp')));
    p.get('/trip/duration', r('TripFinished', (req) => store.duration(d(req), q(req).tripCode)));
    p.post('/trip/end', r('text', (req) => store.endTripWithMeter(d(req), f(req))));
    p.post('/trip/end-v2', r('Bill', (req) => store.endTripV2(d(req), f(req), baseUrl(req))));
    p.get('/trip/cancel-reason', r('CancelReason', (req) => store.cancelReasonsFor(d(req), q(req).tripCode)));
    p.delete('/trip', r('Cancel', (req) => store.cancelByDriver(d(req), q(req).tripCode, q(req).cancelType)));
    // the app sends its reason type under the name tripCode; the reasons are the same for all trips
    p.get('/trip/score', r('[Reason]', () => store.scoreReasons));
    p.post('/trip/score', r('text', (req) => store.score(d(req), f(req).tripCode, f(req).tripScore)));
    p.post('/trip/price-review', r('StandardRes', (req) => {
        const out = store.priceReview(d(req), f(req));
        return { ...out, result: out.result && M.shape('Trip', out.result) };
    }));
    p.post('/trip/wrong-st', r('Status', (req) => store.wrongStation(d(req), f(req).tripCode, f(req).suggestStCode)));
    p.get('/trip/direct-payment/transactions', r('[Transaction]', (req) => store.transactions(q(req).uuid)));

    p.get('/station', r('[Station]', () => [...store.stations.values()].map((st) => store.stationView(st))));
    p.get('/station/turns', (req, res) => {
        if (q(req).stCode !== undefined) return r('[DriverTurnModel]', () => store.stationTurns(q(req).stCode))(req, res);
        if (q(req).sortType !== undefined) {
            return r('[Station]', () => store.sortedStations(d(req), q(req).sortType, q(req).lat, q(req).lng))(req, res);
        }
        return sendError(res, new ApiError(400, 'stCode یا sortType لازم است'), log);
    });
    p.get('/station/area', r('[Address]', (req) => store.stationArea(store.station(q(req).stCode))));
    p.get('/station/trips', r('[Trip]', (req) => store.stationTrips(q(req).stCode).map((t) => store.tripView(t))));
    p.put('/station', r('StationIO', (req) => store.enterExitStation(d(req), int(f(req).status), f(req).stCode)));

    p.post('/sync', r('Sync', (req) => store.sync(d(req), f(req))));
    p.put('/system', r('Sync', (req) => store.enterExitSystem(d(req), int(f(req).status))));

    p.get('/report/summary', r('ReportSummery', (req) => store.reportSummary(d(req))));
    p.get('/news', r('[News]', (req) => [...store.news].reverse().map((n) => ({
        ...n, link: abs(baseUrl(req), n.link), imageUrl: abs(baseUrl(req), n.imageUrl),
    }))));
    p.get('/accessibility', r('AccessibilityOwner', (req) => ({
        accessibilityOwner: d(req).accessibility, accessibilityDesc: d(req).accessibilityDesc,
    })));
    p.put('/accessibility', r('Status', (req) => store.setAccessibility(d(req), f(req).accessibilityCode, f(req).status)));
    p.post('/auto-accept', r('Status', (req) => store.setAutoAccept(d(req), f(req).autoAcceptStatus)));
    p.get('/contacts', r('[Contact]', (req) => store.contacts.map((c) => (M.toInt(c.isDynamicLink) === 1
        ? c : { ...c, referenceLink: abs(baseUrl(req), c.referenceLink) }))));
    p.get('/shortcuts', r('[ShortcutApp]', () => store.shortcuts));
    p.get('/in-person', r('InPerson', (req) => store.inPersonInfo(d(req), q(req).tel)));
    p.post('/in-person', r('text', (req) => store.inPersonTrip(d(req), f(req))));
    p.get('/chat', r('[Message]', (req) => store.chat(d(req), q(req).roomCode, q(req).lastMsgNum)));
    p.post('/chat', r('[Message]', (req) => store.sendChat(d(req), f(req).roomCode, f(req).msg)));
    p.get('/def-msg', r('[Message]', (req) => store.cannedMessages(q(req).roomCode)));
    p.post('/sos', r('text', (req) => store.sosRequest(d(req))));
    // a contact's dynamic action (Contact.referenceLink when isDynamicLink is 1); keep this last
    p.get('/:path', r('Status', (req) => store.dynamicRequest(d(req), req.params.path)));

    return api;
}

module.exports = { createApi, sendError, baseUrl, abs };
