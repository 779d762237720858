'use strict';
/*
 * Part of the stand-in for the taxi driver app's backend (the real server can't be had here).
 * Two things the real backend has elsewhere: (1) the control API under /stub/, which plays the
 * rest of the world for tests and the start command (passengers who order and cancel trips, the
 * operator who chats and publishes news, the SMS gateway whose codes tests read, the accountant
 * who approves receipts), and (2) the web pages the app opens under /pages/ (performance,
 * feedback, online payment, the bill's QR page, and the seed's static pages such as the rules).
 */
const express = require('express');
const M = require('./models');
const { ApiError, STATE_TEXT } = require('./store');
const { sendError, baseUrl } = require('./api');

const esc = (s) => String(s === null || s === undefined ? '' : s)
    .replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');

function page(title, body) {
    return `<!doctype html><html lang="fa" dir="rtl"><head><meta charset="utf-8">`
        + `<meta name="viewport" content="width=device-width, initial-scale=1"><title>${esc(title)}</title>`
        + `<style>body{font-family:sans-serif;margin:1em;line-height:1.7}table{border-collapse:collapse}`
        + `td,th{border:1px solid #ccc;padding:.3em .6em}button{padding:.5em 1.5em}</style></head>`
        + `<body><h2>${esc(title)}</h2>${body}</body></html>`;
}

function createControl(store, log) {
    const stub = express.Router();
    const run = (fn) => (req, res) => {
        try {
            res.json(fn(req.body || {}, req));
        } catch (e) {
            sendError(res, e, log);
        }
    };
    const pushView = (p) => ({ id: p.id, driverCode: p.driverCode, type: p.type, sent: p.sent });

    stub.get('/state', run(() => store.snapshot()));
    stub.post('/reset', run(() => {
        store.reset();
        log('[stub] state reset from the seed');
        return { ok: true };
    }));
    stub.get('/last-code', run((b, req) => {
        const rec = store.lastCode(req.query);
        if (!rec) throw new ApiError(404, 'no code was sent for that');
        return { key: rec.key, mobile: rec.mobile, code: rec.code, expiresIn: Math.round((rec.expiresAt - Date.now()) / 1000) };
    }));
    stub.post('/expire-tokens', run((b) => ({ expired: store.expireTokens(b.driverCode) })));
    stub.post('/drop-sockets', run((b) => ({ dropped: store.transport.drop(M.toInt(b.driverCode)) })));
    stub.post('/maintenance', run((b) => {
        store.maintenance = { isMntc: M.toInt(b.isMntc), mntcMsg: b.mntcMsg || '' };
        return store.maintenance;
    }));
    // check-app's input for a test: fields of the seed's "app" (latestVersionCode, minVersionCode,
    // blockedApps, mapType, supportNumber, ...) and serverClockOffsetSeconds (the server's clock
    // runs that far from the device's, for the device-time check); /stub/reset brings the seed back
    stub.post('/app', run((b) => Object.assign(store.app, b)));
    // a driver's basic-info input for a test: profile fields and, under "features", its flags and
    // map styles (mapDayStyle, mapNightStyle, ...)
    stub.post('/driver', run((b) => {
        const { driverCode, features, ...fields } = b;
        const d = store.driver(driverCode);
        Object.assign(d, fields);
        Object.assign(d.features, features || {});
        return { driverCode: d.driverCode, features: d.features };
    }));
    stub.post('/fail', run((b) => {
        if (!b.path) throw new ApiError(400, 'path is needed (e.g. /private/financial)');
        store.failures[b.path] = M.toInt(b.status) || 500;
        return store.failures;
    }));
    stub.post('/force-close', run((b) => {
        store.driver(b.driverCode).forceClose = true;
        return { ok: true };
    }));
    stub.post('/push-trip', run((b) => {
        const { trip, pushes } = store.pushTrip(b);
        return { tripCode: trip.tripCode, state: trip.state, driverCode: trip.driverCode, pushes: pushes.map(pushView) };
    }));
    stub.post('/cancel-trip', run((b) => ({ pushes: store.cancelByPassenger(b.tripCode, b.message).map(pushView) })));
    stub.post('/chat', run((b) => {
        if (!b.roomCode || !b.msg) throw new ApiError(400, 'roomCode and msg are needed');
        return { pushes: store.chatFromOutside(b.roomCode, b.msg, b.senderName, b.sender).map(pushView) };
    }));
    stub.post('/push', run((b, req) => {
        const { driverCode, ...payload } = b;
        if (!payload.type) throw new ApiError(400, 'type is needed (see PUSH FORMAT)');
        if (typeof payload.imageUrl === 'string' && payload.imageUrl.startsWith('/')) payload.imageUrl = baseUrl(req) + payload.imageUrl;
        const targets = driverCode ? [store.driver(driverCode)] : [...store.drivers.values()];
        return { pushes: targets.map((d) => pushView(store.push(d.driverCode, payload))) };
    }));
    stub.post('/news', run((b) => store.addNews(b)));
    stub.post('/approve-receipt', run((b) => store.approveReceipt(b.id, b.accept !== false)));
    stub.post('/book', run((b) => store.book(store.driver(b.driverCode), {
        debit: b.debit, credit: b.credit, comment: b.comment || 'سند دستی', trackingCode: b.trackingCode,
    })));
    stub.get('/pushes', run(() => store.pushes));
    stub.get('/crash-reports', run(() => store.crashReports));

    // ------------------------------------------------------------ pages the app opens
    const pages = express.Router();
    const html = (fn) => (req, res) => {
        try {
            res.type('html').send(fn(req));
        } catch (e) {
            res.status(e.http || 500).type('html').send(page('خطا', `<p>${esc(e.message)}</p>`));
        }
    };

    pages.get('/performance/:driverCode', html((req) => {
        const d = store.driver(req.params.driverCode);
        const r = store.reportSummary(d);
        const ended = store.tripHistory(d).filter((t) => t.state === 'ended');
        const scored = ended.filter((t) => t.driverScore !== undefined);
        const rows = r.lastWeek.map((x) => `<tr><td>${esc(M.formatDate(x.day, false).slice(0, 10))}</td>`
            + `<td>${x.tripCount}</td><td>${M.money(x.amount)}</td></tr>`).join('');
        return page(`عملکرد ${d.driverName}`, `<p>امتیاز: ${esc(d.score)} (${esc(d.scoreSize)} رای)</p>`
            + `<p>سفرهای پایان یافته: ${ended.length} · لغو توسط راننده: ${d.cancels.length} · نظر ثبت شده: ${scored.length}</p>`
            + `<p>زمان فعالیت هفته: ${r.activityTime} دقیقه · مسافت: ${r.distance} کیلومتر</p>`
            + `<table><tr><th>روز</th><th>سفر</th><th>درآمد (${esc(store.settings.currencyUnit)})</th></tr>${rows}</table>`);
    }));

    const feedbackForm = (d, note) => page('انتقادات و پیشنهادات', `${note ? `<p>${esc(note)}</p>` : ''}`
        + `<form method="post"><textarea name="text" rows="6" style="width:100%"></textarea><br>`
        + `<button type="submit">ارسال</button></form>`
        + `<ul>${store.feedback.filter((x) => x.driverCode === d.driverCode).map((x) => `<li>${esc(x.text)}</li>`).join('')}</ul>`);
    pages.get('/feedback/:driverCode', html((req) => feedbackForm(store.driver(req.params.driverCode))));
    pages.post('/feedback/:driverCode', html((req) => {
        const d = store.driver(req.params.driverCode);
        const text = String((req.body || {}).text || '').trim();
        if (!text) return feedbackForm(d, 'متن پیام خالی است');
        store.feedback.push({ driverCode: d.driverCode, text, at: Date.now() });
        log(`[feedback] driver ${d.driverCode}: ${text}`);
        return feedbackForm(d, 'پیام شما ثبت شد؛ سپاس');
    }));

    pages.get('/payment/:amount/:who', html((req) => page('شارژ حساب',
        `<p>مبلغ: ${M.money(req.params.amount)} ${esc(store.settings.currencyUnit)}</p>`
        + `<form method="post"><button type="submit">پرداخت</button></form>`)));
    pages.post('/payment/:amount/:who', html((req) => {
        const { driver, row } = store.payOnline(req.params.who, req.params.amount);
        return page('پرداخت موفق', `<p>حساب ${esc(driver.driverName)} به مبلغ ${M.money(row.credit)} شارژ شد.</p>`
            + `<p>کد پیگیری: ${esc(row.trackingCode)}</p>`);
    }));

    const tripOf = (uuid) => {
        const t = [...store.trips.values()].find((x) => x.uuid === uuid);
        if (!t) throw new ApiError(404, 'صورتحساب یافت نشد');
        return t;
    };
    pages.get('/trip/:uuid', html((req) => {
        const t = tripOf(req.params.uuid);
        const price = t.billPrice || t.price;
        const pay = t.state === 'ended' && !t.paid ? '<form method="post"><button type="submit">پرداخت آنلاین</button></form>' : '';
        return page(`سفر ${t.tripCode}`, `<p>وضعیت: ${esc(STATE_TEXT[t.state])}${t.paid ? ' · پرداخت شده' : ''}</p>`
            + `<p>مبلغ: ${M.money(price)} ${esc(store.settings.currencyUnit)}</p>${pay}`);
    }));
    pages.post('/trip/:uuid', html((req) => {
        const row = store.payTrip(req.params.uuid);
        return page('پرداخت موفق', `<p>کرایه پرداخت شد. کد پیگیری: ${esc(row.trackingCode)}</p>`);
    }));

    pages.get('/pay/:driverCode/:amount', html((req) => page('پرداخت کرایه',
        `<p>مبلغ: ${M.money(req.params.amount)} ${esc(store.settings.currencyUnit)}</p>`
        + `<p>راننده: ${esc(store.driver(req.params.driverCode).driverName)}</p>`
        + `<form method="post"><button type="submit">پرداخت آنلاین</button></form>`)));
    pages.post('/pay/:driverCode/:amount', html((req) => {
        const row = store.payFare(req.params.driverCode, req.params.amount);
        return page('پرداخت موفق', `<p>کرایه پرداخت شد. کد پیگیری: ${esc(row.trackingCode)}</p>`);
    }));

    // an operator's voice message for a trip (a trip's voipUrl may point here): a short MP3 of
    // silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes each), about 1.3 s
    pages.get('/voice/:name', (req, res) => {
        const frame = Buffer.alloc(417);
        frame.writeUInt32BE(0xFFFB9064, 0);
        res.type('audio/mpeg').send(Buffer.concat(Array(50).fill(frame)));
    });

    // a picture for a full-screen message or a news item: a 2x2 yellow PNG
    pages.get('/image/:name', (req, res) => {
        res.type('image/png').send(Buffer.from('iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4eYAbiBggFAA1NgcRr/LCkQAAAABJRU5ErkJggg==', 'base64'));
    });

    // the seed's own pages (rules, privacy, update ...): seed.json "pages": {name: {title, body}}
    pages.get('/:name', html((req) => {
        const pg = store.pages[req.params.name];
        if (!pg) throw new ApiError(404, 'صفحه یافت نشد');
        return page(pg.title || req.params.name, String(pg.body || '').split('\n').map((l) => `<p>${esc(l)}</p>`).join(''));
    }));

    return { stub, pages };
}

module.exports = { createControl };
