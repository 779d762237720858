'use strict';
/*
 * Part of the stand-in for the taxi driver app's backend (the real server can't be had here).
 * The state, kept in memory and seeded from seed.json: drivers with their sessions and tokens,
 * verification codes, online state and last location, stations and their queues, trips moving
 * through their states, taxi meters, wallet balance and ledger, chat rooms, news, accessibility
 * switches, and the pushes sent over the socket. Each method is one job of the server; the HTTP
 * layer (api.js, control.js) only reads requests and writes the results in the models' shapes.
 */
const crypto = require('crypto');
const M = require('./models');

/** A refusal with its HTTP status; the body is written in the Error/Status shape by api.js. */
class ApiError extends Error {
    constructor(http, msg, extra = {}) {
        super(msg);
        this.http = http;
        this.extra = extra;
    }
}

// Trip states, in order. "pending" trips wait in the seed until /stub/push-trip releases them.
const ACTIVE = ['accepted', 'seen', 'arrived', 'pickedUp'];
// CurrentTrip.status / Message.tripStatus per state
const STATUS_CODE = { new: 0, accepted: 1, seen: 2, arrived: 3, pickedUp: 4, ended: 5, cancelled: -1, pending: 0 };
const STATE_TEXT = {
    pending: 'ثبت شده', new: 'در انتظار راننده', accepted: 'پذیرفته شده', seen: 'در مسیر مبدا',
    arrived: 'رسیده به مبدا', pickedUp: 'مسافر سوار شد', ended: 'پایان یافته', cancelled: 'لغو شده',
};

const DEFAULT_SETTINGS = {
    currencyUnit: 'تومان', exchangeRate: 1, syncPeriod: 15, betweenTwoRequestStIO: 60,
    accessTokenTtlSeconds: 3600, refreshTokenTtlSeconds: 30 * 86400, codeTtlSeconds: 120, codeAttempts: 5,
    maxClockSkewSeconds: 300, commissionPercent: 10, maxDebt: 500000, avgSpeedKmh: 30, gpsAccuracy: 50,
    pushTtlSeconds: 300, cancelPeriodDays: 30, reportDays: 7, endTripMsg: 'آیا سفر به پایان رسیده است؟',
    exitStationMsg: 'آیا از صف ایستگاه خارج می‌شوید؟', payment: {},
};

const DEFAULT_FEATURES = {
    shareTripEnable: false, closeTripEnable: true, tripInPersonEnable: false, forceShowAccessibility: false,
    autoAcceptEnable: false, workInStationEnable: true, showDriverTurnsEnable: true, currentTripShowEnable: false,
    longClickAccept: true, reqSOSEnable: false, checkFakeGps: 0, mapTypes: '', mapNightStyle: '', mapDayStyle: '',
    supportRoomCode: '', feedbackReportEnable: false, performanceReportEnable: false, showBalanceOnMain: true,
    fakeGpsEnable: false, fakeGpsCheck: false, accessibilityEnable: false,
};

const randomToken = () => crypto.randomBytes(24).toString('hex');

function maskPhone(mobile) {
    const m = String(mobile || '');
    return m.length > 7 ? m.slice(0, 4) + '*'.repeat(m.length - 7) + m.slice(-3) : m;
}

function address(a = {}) {
    return {
        lat: M.toNum(a.lat), lng: M.toNum(a.lng), address: a.address || '', stCode: M.toInt(a.stCode),
        radius: M.toInt(a.radius), tel1: a.tel1 || '', tel2: a.tel2 || '',
    };
}

function inPolygon(p, poly) {
    let inside = false;
    for (let i = 0, j = poly.length - 1; i < poly.length; j = i++) {
        const a = poly[i];
        const b = poly[j];
        if ((a.lng > p.lng) !== (b.lng > p.lng)
            && p.lat < ((b.lat - a.lat) * (p.lng - a.lng)) / (b.lng - a.lng) + a.lat) inside = !inside;
    }
    return inside;
}

/** IBAN check of ISO 13616 (mod 97 of the rearranged digits is 1). */
function ibanValid(iban) {
    if (!/^IR\d{24}$/.test(iban)) return false;
    const digits = (iban.slice(4) + iban.slice(0, 4)).replace(/[A-Z]/g, (c) => String(c.charCodeAt(0) - 55));
    return BigInt(digits) % 97n === 1n;
}

/** A price rounded to 10^roundNumber (a fraction such as 3.5 allows half steps of 5000). */
function roundPrice(price, roundNumber, roundStatus) {
    const digits = Math.floor(roundNumber || 0);
    const half = (roundNumber || 0) - digits >= 0.1;
    const step = 10 ** (digits + (half ? 1 : 0)) / (half ? 2 : 1);
    if (step <= 1) return Math.round(price);
    if (roundStatus === 1) return Math.ceil(price / step) * step;
    if (roundStatus === -1) return Math.floor(price / step) * step;
    return Math.round(price / step) * step;
}

class Store {
    constructor(seed, log = console.log) {
        this.seed = seed;
        this.log = log;
        // set by socket.js: whether a driver has a live socket, and how to send a push
        this.transport = { connected: () => false, send: () => 0 };
        this.reset();
    }

    /** (Re)builds the whole state from the seed. */
    reset() {
        const s = JSON.parse(JSON.stringify(this.seed));
        const now = Date.now();
        this.startedAt = now;
        this.settings = { ...DEFAULT_SETTINGS, ...(s.settings || {}) };
        this.app = s.app || {};
        this.maintenance = { isMntc: M.toInt(this.app.isMntc), mntcMsg: this.app.mntcMsg || '' };
        this.failures = {}; // API path (under /api/driver/v3) -> the HTTP error it answers with (/stub/fail)
        this.pages = s.pages || {};
        this.drivers = new Map();
        for (const d of s.drivers || []) this.drivers.set(M.toInt(d.driverCode), this.newDriver(d, now));
        this.sessions = new Map(); // access token -> session
        this.refreshTokens = new Map(); // refresh token -> session
        this.codes = new Map(); // "login:<nationalCode>" / "mobile:<driverCode>" -> pending code
        this.stations = new Map();
        for (const st of s.stations || []) {
            const queue = (st.queue || []).map((q) => ({
                driverCode: M.toInt(q.driverCode), driverType: q.driverType || '', reasonTurn: M.toInt(q.reasonTurn),
                reasonTurnStr: q.reasonTurnStr || '', registerTime: M.parseTime(q.registerTime, now) || now,
            }));
            this.stations.set(M.toInt(st.stCode), { ...st, stCode: M.toInt(st.stCode), radius: M.toInt(st.radius), queue });
        }
        this.tariffs = new Map((s.tariffs || []).map((t) => [M.toInt(t.tariffCode), t]));
        // push ids stay unique over resets: an app that is still running keeps the ids it has
        // handled (each push is acted on once per id)
        this.seq = { trip: 1000, tm: 1, push: this.seq ? this.seq.push : 1, ledger: 1, receipt: 1, news: 1, crash: 1 };
        this.trips = new Map();
        for (const t of s.trips || []) this.addTrip(t, now);
        this.meters = new Map();
        for (const m of s.taxiMeterHistory || []) {
            const tmCode = M.toInt(m.tmCode) || this.seq.tm;
            this.seq.tm = Math.max(this.seq.tm, tmCode + 1);
            this.meters.set(tmCode, {
                ...m, tmCode, id: tmCode, driverCode: M.toInt(m.driverCode), state: 'ended',
                startDate: M.parseTime(m.startDate, now), endDate: M.parseTime(m.endDate, now),
            });
        }
        this.news = (s.news || []).map((n) => ({ ...n, id: M.toInt(n.id) }));
        this.seq.news = Math.max(0, ...this.news.map((n) => n.id)) + 1;
        this.contacts = s.contacts || [];
        this.shortcuts = s.shortcuts || [];
        this.cancelReasons = s.cancelReasons || { title: '', content: '', reasons: [] };
        this.scoreReasons = s.scoreReasons || [];
        this.defMessages = s.defMessages || [];
        this.customers = (s.customers || []).map((c) => ({ ...c }));
        this.rooms = new Map();
        for (const r of s.chatRooms || []) {
            const room = this.room(r.roomCode);
            for (const m of r.messages || []) this.addMessage(room, { ...m, saveDate: M.parseTime(m.saveDate, now) });
        }
        this.receipts = [];
        this.payments = [];
        this.feedback = [];
        this.sos = [];
        this.requests = [];
        this.wrongStations = [];
        this.socketRefusals = [];
        this.crashReports = [];
        this.pushes = [];
    }

    newDriver(d, now) {
        return {
            ...d,
            driverCode: M.toInt(d.driverCode),
            balance: M.toInt(d.balance),
            tariffCode: M.toInt(d.tariffCode),
            twoStepVerify: d.twoStepVerify !== false,
            features: { ...DEFAULT_FEATURES, ...(d.features || {}) },
            accessibility: (d.accessibility || []).map((a) => ({ ...a })),
            ledger: (d.turnover || []).map((t) => ({ ...t, saveTime: M.parseTime(t.saveTime, now) })),
            birthday: d.birthday || '',
            iban: d.iban || '',
            autoAccept: M.toInt(d.autoAccept),
            manualStRegister: M.toInt(d.manualStRegister),
            forceClose: false,
            online: false,
            onlineSince: null,
            activityMs: M.toInt(d.activityMinutes) * 60000,
            location: null,
            stationCode: 0,
            alarmed: new Set(),
            cancels: [],
            notice: '',
            deviceId: '',
            appVersion: 0,
        };
    }

    // ---------------------------------------------------------------- look-ups

    driver(code) {
        const d = this.drivers.get(M.toInt(code));
        if (!d) throw new ApiError(404, 'راننده یافت نشد');
        return d;
    }

    trip(code) {
        const t = this.trips.get(M.toInt(code));
        if (!t) throw new ApiError(404, `سفر ${code} یافت نشد`);
        return t;
    }

    ownTrip(driver, code) {
        const t = this.trip(code);
        if (t.driverCode !== driver.driverCode) throw new ApiError(403, `سفر ${code} متعلق به شما نیست`);
        return t;
    }

    station(code) {
        const st = this.stations.get(M.toInt(code));
        if (!st) throw new ApiError(404, `ایستگاه ${code} یافت نشد`);
        return st;
    }

    activeTrip(driver) {
        for (const t of this.trips.values()) {
            if (t.driverCode === driver.driverCode && ACTIVE.includes(t.state)) return t;
        }
        return null;
    }

    // ---------------------------------------------------------------- app check, login, tokens

    checkApp(q) {
        const app = this.app;
        const version = M.toInt(q.appVersion);
        const deviceTime = M.toInt(q.deviceTime);
        return {
            isForceUpdate: version < M.toInt(app.minVersionCode) ? 1 : 0,
            isUpdateAvailable: version < M.toInt(app.latestVersionCode) ? 1 : 0,
            isMntc: this.maintenance.isMntc,
            mntcMsg: this.maintenance.mntcMsg,
            updateUrl: app.updateUrl,
            newChangeContent: app.newChangeContent,
            mapType: app.mapType,
            osmTileSource: app.osmTileSource,
            supportNumber: app.supportNumber,
            webSiteUrl: app.webSiteUrl,
            blockedApps: app.blockedApps || [],
            // the device clock is right when it is within the allowed skew of the server's
            deviceTimeTrue: deviceTime > 0 && Math.abs(deviceTime - (Date.now() + M.toInt(app.serverClockOffsetSeconds) * 1000)) <= this.settings.maxClockSkewSeconds * 1000,
            rulesUrl: app.rulesUrl,
            privacyPolicyUrl: app.privacyPolicyUrl,
            changeAlarmEnable: app.changeAlarmEnable,
            mapTypeForce: app.mapTypeForce,
        };
    }

    /** Makes a code, "sends" it (the log stands for the SMS) and keeps it for /stub/last-code. */
    sendCode(key, mobile, extra) {
        const now = Date.now();
        const ttl = this.settings.codeTtlSeconds;
        const rec = { key, code: String(crypto.randomInt(1000, 10000)), mobile, ...extra, sentAt: now, expiresAt: now + ttl * 1000, attempts: 0 };
        this.codes.set(key, rec);
        this.log(`[sms] to ${mobile}: "<#> کد تایید شما: ${rec.code}" (valid ${ttl} s, ${key})`);
        return rec;
    }

    checkCode(key, code) {
        const rec = this.codes.get(key);
        if (!rec) throw new ApiError(400, 'ابتدا کد تایید را درخواست کنید');
        if (Date.now() > rec.expiresAt) {
            this.codes.delete(key);
            throw new ApiError(400, 'کد تایید منقضی شده است؛ دوباره درخواست کنید');
        }
        if (String(code || '').trim() !== rec.code) {
            rec.attempts += 1;
            if (rec.attempts >= this.settings.codeAttempts) this.codes.delete(key);
            throw new ApiError(400, 'کد تایید اشتباه است');
        }
        this.codes.delete(key);
        return rec;
    }

    lastCode(q) {
        for (const rec of [...this.codes.values()].reverse()) {
            if ((q.nationalCode && rec.key === `login:${q.nationalCode}`) || (q.mobile && rec.mobile === q.mobile)
                || (q.driverCode && rec.driverCode === M.toInt(q.driverCode))) return rec;
        }
        return null;
    }

    login(nationalCode, deviceId) {
        const code = String(nationalCode || '').trim();
        if (!/^\d{10}$/.test(code)) throw new ApiError(400, 'کد ملی باید ده رقم باشد');
        if (!deviceId) throw new ApiError(400, 'شناسه دستگاه ارسال نشده است');
        const driver = [...this.drivers.values()].find((d) => d.nationalCode === code);
        if (!driver) throw new ApiError(404, 'راننده‌ای با این کد ملی ثبت نشده است');
        if (!driver.twoStepVerify) {
            const s = this.openSession(driver, deviceId);
            return { accessToken: s.accessToken, refreshToken: s.refreshToken, twoStepVerify: false, hashedPhone: maskPhone(driver.mobile), ttl: 0 };
        }
        this.sendCode(`login:${code}`, driver.mobile, { driverCode: driver.driverCode, deviceId });
        return { accessToken: '', refreshToken: '', twoStepVerify: true, hashedPhone: maskPhone(driver.mobile), ttl: this.settings.codeTtlSeconds };
    }

    verifyLogin(nationalCode, verifyCode, deviceId) {
        const key = `login:${String(nationalCode || '').trim()}`;
        const pending = this.codes.get(key);
        if (pending && deviceId && pending.deviceId !== deviceId) throw new ApiError(400, 'کد برای دستگاه دیگری صادر شده است');
        const rec = this.checkCode(key, verifyCode);
        const s = this.openSession(this.driver(rec.driverCode), deviceId || rec.deviceId);
        return { accessToken: s.accessToken, refreshToken: s.refreshToken };
    }

    /** One session per driver: a new login ends the sessions of any other device. */
    openSession(driver, deviceId) {
        for (const s of [...this.sessions.values()]) {
            if (s.driverCode === driver.driverCode) this.dropSession(s);
        }
        const now = Date.now();
        const s = {
            driverCode: driver.driverCode, deviceId, accessToken: randomToken(), refreshToken: randomToken(),
            createdAt: now, accessExpiresAt: now + this.settings.accessTokenTtlSeconds * 1000,
            refreshExpiresAt: now + this.settings.refreshTokenTtlSeconds * 1000,
        };
        this.sessions.set(s.accessToken, s);
        this.refreshTokens.set(s.refreshToken, s);
        driver.deviceId = deviceId;
        this.log(`[auth] driver ${driver.driverCode} logged in on device ${deviceId}`);
        return s;
    }

    dropSession(s) {
        this.sessions.delete(s.accessToken);
        this.refreshTokens.delete(s.refreshToken);
    }

    /** A new access token for a live refresh token; the refresh token itself stays. */
    refresh(refreshToken) {
        const s = this.refreshTokens.get(String(refreshToken || ''));
        if (!s || Date.now() > s.refreshExpiresAt) {
            if (s) this.dropSession(s);
            throw new ApiError(403, 'نشست شما به پایان رسیده است؛ دوباره وارد شوید', { checkedToken: 'refresh-invalid' });
        }
        this.sessions.delete(s.accessToken);
        s.accessToken = randomToken();
        s.accessExpiresAt = Date.now() + this.settings.accessTokenTtlSeconds * 1000;
        this.sessions.set(s.accessToken, s);
        this.log(`[auth] driver ${s.driverCode} refreshed the access token`);
        return { accessToken: s.accessToken, refreshToken: s.refreshToken };
    }

    /** The driver behind an access token, or a 401 that says why. */
    authenticate(token) {
        if (!token) throw new ApiError(401, 'توکن دسترسی ارسال نشده است', { checkedToken: 'missing' });
        const s = this.sessions.get(token);
        if (!s) throw new ApiError(401, 'توکن دسترسی نامعتبر است', { checkedToken: 'invalid' });
        if (Date.now() > s.accessExpiresAt) throw new ApiError(401, 'توکن دسترسی منقضی شده است', { checkedToken: 'expired' });
        return { session: s, driver: this.driver(s.driverCode) };
    }

    expireTokens(driverCode) {
        let n = 0;
        for (const s of this.sessions.values()) {
            if (!driverCode || s.driverCode === M.toInt(driverCode)) {
                s.accessExpiresAt = Date.now() - 1;
                n += 1;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- profile

    basicInfo(driver, q) {
        driver.appVersion = M.toInt(q.versionCode);
        if (q.deviceId) driver.deviceId = q.deviceId;
        const active = this.activeTrip(driver);
        const forceClose = driver.forceClose;
        driver.forceClose = false; // said once, then the app logs in again
        return {
            ...driver,
            ...driver.features,
            activeTripCode: active ? active.tripCode : 0,
            isOnline: driver.online ? 1 : 0,
            driverMobile: driver.mobile,
            drvBirthday: driver.birthday,
            syncPeriod: this.settings.syncPeriod,
            betweenTwoRequestStIO: this.settings.betweenTwoRequestStIO,
            exitStationMsg: this.settings.exitStationMsg,
            currencyUnit: this.settings.currencyUnit,
            exchangeRate: this.settings.exchangeRate,
            forceClose,
        };
    }

    requestMobileChange(driver, mobile) {
        const m = String(mobile || '').trim();
        if (!/^09\d{9}$/.test(m)) throw new ApiError(400, 'شماره موبایل معتبر نیست');
        if (m === driver.mobile) throw new ApiError(400, 'این شماره هم‌اکنون شماره شماست');
        this.sendCode(`mobile:${driver.driverCode}`, m, { driverCode: driver.driverCode });
        return { accessToken: '', refreshToken: '', twoStepVerify: true, hashedPhone: maskPhone(m), ttl: this.settings.codeTtlSeconds };
    }

    verifyMobileChange(driver, mobile, verifyCode) {
        const key = `mobile:${driver.driverCode}`;
        const pending = this.codes.get(key);
        if (pending && pending.mobile !== String(mobile || '').trim()) return { status: 0, msg: 'کد برای شماره دیگری فرستاده شده است' };
        try {
            const rec = this.checkCode(key, verifyCode);
            driver.mobile = rec.mobile;
            return { status: 1, msg: rec.mobile };
        } catch (e) {
            if (e instanceof ApiError) return { status: 0, msg: e.message };
            throw e;
        }
    }

    setBirthday(driver, birthday) {
        if (driver.birthday) return { status: 0, msg: 'تاریخ تولد قبلا ثبت شده است' };
        const b = String(birthday || '').trim();
        if (!/^1[34]\d{2}\/\d{1,2}\/\d{1,2}$/.test(b)) return { status: 0, msg: 'تاریخ تولد معتبر نیست' };
        driver.birthday = b;
        return { status: 1, msg: b };
    }

    // ---------------------------------------------------------------- location, system, stations

    lockOf(driver) {
        if (driver.locked) return driver.lockDescription || 'حساب کاربری شما مسدود است';
        if (driver.balance > this.settings.maxDebt) {
            return `بدهی شما ${M.money(driver.balance)} ${this.settings.currencyUnit} و بیش از سقف مجاز `
                + `(${M.money(this.settings.maxDebt)}) است؛ لطفا حساب خود را شارژ کنید`;
        }
        return '';
    }

    sync(driver, f) {
        const loc = {
            lat: M.toNum(f.lat), lng: M.toNum(f.lng), speed: M.toNum(f.speed), bearing: M.toNum(f.bearing),
            accuracy: M.toNum(f.accuracy), isMock: M.toInt(f.isMock), fakeLat: M.toNum(f.fakeLat),
            fakeLng: M.toNum(f.fakeLng), fakeActive: M.toInt(f.fakeActive), MCC: f.MCC || '', MNC: f.MNC || '',
            TAC: M.toInt(f.TAC), cellID: M.toInt(f.cellID), at: Date.now(),
        };
        driver.reportedLocation = loc;
        // a chosen location counts only for drivers the server lets use it
        const useFake = loc.fakeActive === 1 && M.toBool(driver.features.fakeGpsEnable);
        driver.location = useFake ? { ...loc, lat: loc.fakeLat, lng: loc.fakeLng } : loc;
        if (loc.isMock === 1 && M.toInt(driver.features.checkFakeGps) === 1 && driver.stationCode) {
            this.leaveStation(driver);
            driver.notice = 'به دلیل موقعیت جعلی از صف ایستگاه خارج شدید';
        }
        return this.syncView(driver);
    }

    syncView(driver) {
        const now = Date.now();
        const active = this.activeTrip(driver);
        const st = driver.stationCode ? this.stations.get(driver.stationCode) : null;
        const near = driver.location ? this.stationAt(driver.location) : null;
        const lock = this.lockOf(driver);
        const open = [...this.trips.values()].filter((t) => t.state === 'new');
        let alarm = 0;
        if (driver.online) {
            for (const t of open) {
                if (!driver.alarmed.has(t.tripCode)) {
                    driver.alarmed.add(t.tripCode);
                    alarm = 1;
                }
            }
        }
        let statusStr;
        if (!driver.online) statusStr = 'خارج از سیستم';
        else if (lock) statusStr = 'قفل';
        else if (active) statusStr = `در سفر ${active.tripCode}`;
        else if (st) statusStr = `ایستگاه ${st.stName} - نوبت ${this.turnOf(st, driver)}`;
        else statusStr = 'آماده به کار';
        if (driver.notice) {
            statusStr = driver.notice;
            driver.notice = '';
        }
        return {
            activeTripCode: active ? active.tripCode : 0,
            activeTime: driver.online ? Math.floor((now - driver.onlineSince) / 1000) : 0,
            balance: driver.balance,
            turn: st ? this.turnOf(st, driver) : 0,
            periodNewTripAlarm: alarm,
            statusStr,
            isOnline: driver.online ? 1 : 0,
            freePassengers: driver.online ? open.map((t) => ({ lat: t.origin.lat, lng: t.origin.lng, serviceType: t.gender })) : [],
            currentTrips: this.currentTrips(),
            gpsAccuracy: this.settings.gpsAccuracy,
            autoAcceptTrip: driver.autoAccept,
            driverInStation: st ? st.stName : '',
            stationCode: st ? st.stCode : 0,
            lockStatus: lock ? 1 : 0,
            lockDescription: lock,
            resetGps: 0,
            polygon: st || near ? this.stationArea(st || near) : [],
            nearStCode: near ? near.stCode : 0,
            socketStatus: this.transport.connected(driver.driverCode) ? 1 : 0,
            manualStRegister: driver.manualStRegister,
        };
    }

    enterExitSystem(driver, status) {
        const now = Date.now();
        if (status === 1) {
            if (!driver.online) {
                driver.online = true;
                driver.onlineSince = now;
                this.log(`[system] driver ${driver.driverCode} entered the system`);
            }
        } else if (status === 0) {
            if (driver.online) {
                driver.activityMs += now - driver.onlineSince;
                this.log(`[system] driver ${driver.driverCode} left the system`);
            }
            driver.online = false;
            driver.onlineSince = null;
            this.leaveStation(driver);
        } else {
            throw new ApiError(400, 'وضعیت نامعتبر است');
        }
        return this.syncView(driver);
    }

    stationAt(loc) {
        for (const st of this.stations.values()) {
            if (Array.isArray(st.area) && st.area.length > 2) {
                if (inPolygon(loc, st.area)) return st;
            } else if (st.radius > 0 && M.distanceM(loc, st) <= st.radius) {
                return st;
            }
        }
        return null;
    }

    stationArea(st) {
        if (Array.isArray(st.area) && st.area.length) {
            return st.area.map((p) => ({ ...address(p), stCode: st.stCode, radius: st.radius }));
        }
        return [{ ...address(st), stCode: st.stCode, radius: st.radius }];
    }

    turnOf(st, driver) {
        return st.queue.findIndex((q) => q.driverCode === driver.driverCode) + 1;
    }

    stationView(st) {
        const q = st.queue;
        return {
            stName: st.stName, stCode: st.stCode, lat: st.lat, lng: st.lng, address: st.address,
            // minutes the first driver of the queue has waited
            lwTime: q.length ? Math.floor((Date.now() - q[0].registerTime) / 60000) : 0,
            driverCount: q.length, drCount: q.length, drCodeList: q.map((x) => x.driverCode).join(','),
        };
    }

    sortedStations(driver, sortType, lat, lng) {
        const list = [...this.stations.values()];
        const here = { lat: M.toNum(lat), lng: M.toNum(lng) };
        const dist = (st) => M.distanceM(here, st);
        const requests = (st) => [...this.trips.values()].filter((t) => t.origin.stCode === st.stCode && t.state !== 'pending').length;
        const fav = (driver.favoriteStations || []).map(M.toInt);
        const sorts = {
            0: (a, b) => b.queue.length - a.queue.length,
            1: (a, b) => dist(a) - dist(b),
            2: (a, b) => a.queue.length - b.queue.length,
            3: (a, b) => requests(b) - requests(a),
            4: (a, b) => ((fav.includes(a.stCode) ? fav.indexOf(a.stCode) : 1e9) - (fav.includes(b.stCode) ? fav.indexOf(b.stCode) : 1e9)) || dist(a) - dist(b),
        };
        const sort = sorts[M.toInt(sortType)];
        if (!sort) throw new ApiError(400, 'نوع مرتب‌سازی نامعتبر است');
        return list.sort(sort).map((st) => this.stationView(st));
    }

    stationTurns(stCode) {
        const st = this.station(stCode);
        return st.queue.map((q, i) => ({
            stCode: st.stCode, driverType: q.driverType, turn: i + 1, reasonTurn: q.reasonTurn,
            registerTime: M.clock(q.registerTime), driverCode: q.driverCode, reasonTurnStr: q.reasonTurnStr,
        }));
    }

    enterExitStation(driver, status, stCode) {
        if (status === 0) {
            if (!driver.stationCode) return { status: 0, message: 'شما در صف هیچ ایستگاهی نیستید' };
            const name = this.stations.get(driver.stationCode).stName;
            this.leaveStation(driver);
            return { status: 1, message: `از صف ایستگاه ${name} خارج شدید` };
        }
        if (status !== 1) throw new ApiError(400, 'وضعیت نامعتبر است');
        if (!driver.online) return { status: 0, message: 'ابتدا وارد سیستم شوید' };
        const lock = this.lockOf(driver);
        if (lock) return { status: 0, message: lock };
        if (this.activeTrip(driver)) return { status: 0, message: 'در حین سفر نمی‌توانید وارد صف شوید' };
        let st;
        if (M.toInt(stCode) === 0) {
            st = driver.location ? this.stationAt(driver.location) : null;
            if (!st) return { status: 0, message: 'شما در محدوده هیچ ایستگاهی نیستید' };
        } else {
            st = this.stations.get(M.toInt(stCode));
            if (!st) return { status: 0, message: `ایستگاه ${stCode} وجود ندارد` };
            const inside = driver.location && this.stationAt(driver.location) === st;
            if (!inside && !driver.manualStRegister) return { status: 0, message: `شما در محدوده ایستگاه ${st.stName} نیستید` };
        }
        if (driver.stationCode && driver.stationCode !== st.stCode) {
            return { status: -2, message: `شما در صف ایستگاه ${this.stations.get(driver.stationCode).stName} هستید؛ ابتدا خارج شوید` };
        }
        if (driver.stationCode !== st.stCode) {
            st.queue.push({
                driverCode: driver.driverCode, driverType: driver.driverType || '', reasonTurn: 1,
                reasonTurnStr: 'ورود به ایستگاه', registerTime: Date.now(),
            });
            driver.stationCode = st.stCode;
            this.log(`[station] driver ${driver.driverCode} joined ${st.stCode} at turn ${this.turnOf(st, driver)}`);
        }
        return { status: 1, message: `در صف ایستگاه ${st.stName} ثبت شدید؛ نوبت شما ${this.turnOf(st, driver)}` };
    }

    leaveStation(driver) {
        const st = this.stations.get(driver.stationCode);
        if (st) st.queue = st.queue.filter((q) => q.driverCode !== driver.driverCode);
        driver.stationCode = 0;
    }

    // ---------------------------------------------------------------- trips

    addTrip(t, now = Date.now()) {
        const tripCode = M.toInt(t.tripCode) || this.seq.trip;
        if (this.trips.has(tripCode)) throw new ApiError(409, `سفر ${tripCode} از قبل وجود دارد`);
        this.seq.trip = Math.max(this.seq.trip, tripCode + 1);
        const time = (v) => M.parseTime(v, now);
        const trip = {
            ...t,
            tripCode,
            uuid: t.uuid || crypto.randomUUID(),
            state: t.state || 'pending',
            driverCode: M.toInt(t.driverCode),
            price: M.toInt(t.price),
            gender: M.toInt(t.gender),
            tariff: M.toInt(t.tariff),
            softTMEnable: M.toInt(t.softTMEnable),
            isOnlinePayment: M.toInt(t.isOnlinePayment),
            extraFare: M.toInt(t.extraFare),
            acceptType: M.toInt(t.acceptType),
            origin: address({ ...(t.origin || {}), stCode: (t.origin && t.origin.stCode) || t.stCode }),
            dests: (t.dests || []).map(address),
            saveTime: time(t.saveTime) || now,
            sendTime: time(t.sendTime),
            callTime: time(t.callTime),
            seenTime: time(t.seenTime),
            arrivedTime: time(t.arrivedTime),
            pugTime: time(t.pugTime),
            endTime: time(t.endTime),
            offeredTo: new Set(),
            transactions: (t.transactions || []).map((x) => ({ ...x, requestTime: time(x.requestTime) })),
        };
        if (!STATE_TEXT[trip.state]) throw new ApiError(400, `وضعیت سفر نامعتبر: ${trip.state}`);
        if (!trip.seenTime && ['seen', 'arrived', 'pickedUp', 'ended'].includes(trip.state) && trip.driverCode) trip.seenTime = trip.callTime;
        this.trips.set(tripCode, trip);
        return trip;
    }

    /** A trip in the Trip model's field names, with the figures the server works out. */
    tripView(t) {
        const stops = [t.origin, ...t.dests].filter((a) => a.lat || a.lng);
        let dist = 0;
        for (let i = 1; i < stops.length; i++) dist += M.distanceM(stops[i - 1], stops[i]);
        const dur = dist / (this.settings.avgSpeedKmh / 3.6);
        return {
            ...t,
            computedDistance: Math.round(dist),
            computedDuration: Math.round(dur),
            computedDistanceStr: `${(dist / 1000).toFixed(1)} کیلومتر`,
            computedDurationStr: `${Math.max(1, Math.round(dur / 60))} دقیقه`,
            computedTrafficStr: t.computedTrafficStr || '',
            priceStr: t.price ? `${M.money(t.price)} ${this.settings.currencyUnit}` : 'با تاکسیمتر',
            isCanceled: t.state === 'cancelled',
            isSeen: t.seenTime ? 1 : 0,
            addresses: [t.origin, ...t.dests],
            endTripMsg: t.endTripMsg || this.settings.endTripMsg,
            encryptId: crypto.createHash('sha1').update(t.uuid).digest('hex').slice(0, 16),
            driverTurnOver: t.driverTurnOver || (t.driverCode ? String(t.driverCode) : ''),
            stopTime: M.toInt(t.stopTimeSec),
            // the app shows the part after the first colon (MultiViewAdapter) and shows the second
            // number only when it differs from the first: "<name>:<number>", tel falling back to mobile
            guestTel: `${t.guestName || ''}:${t.guestTel || t.guestMobile || ''}`,
            guestMobile: `${t.guestName || ''}:${t.guestMobile || t.guestTel || ''}`,
        };
    }

    currentTrips() {
        return [...this.trips.values()]
            .filter((t) => t.state === 'new' || ACTIVE.includes(t.state))
            .sort((a, b) => b.saveTime - a.saveTime)
            .map((t) => ({
                tripCode: t.tripCode, stCode: t.origin.stCode, address: t.origin.address, gender: t.gender,
                status: STATUS_CODE[t.state], driverCode: t.driverCode, saveTime: M.clock(t.saveTime),
            }));
    }

    availableTrips() {
        return [...this.trips.values()].filter((t) => t.state === 'new').sort((a, b) => b.saveTime - a.saveTime);
    }

    manageTrips(driver) {
        return [...this.trips.values()]
            .filter((t) => t.driverCode === driver.driverCode && ACTIVE.includes(t.state))
            .sort((a, b) => (a.callTime || 0) - (b.callTime || 0));
    }

    tripHistory(driver) {
        return [...this.trips.values()]
            .filter((t) => t.driverCode === driver.driverCode && (t.state === 'ended' || t.state === 'cancelled'))
            .sort((a, b) => (b.endTime || 0) - (a.endTime || 0));
    }

    stationTrips(stCode) {
        this.station(stCode);
        return [...this.trips.values()]
            // the trips dispatched from the station: the app lists each with its driver and call time
            .filter((t) => t.origin.stCode === M.toInt(stCode) && t.driverCode && t.callTime)
            .sort((a, b) => b.saveTime - a.saveTime)
            .slice(0, 50);
    }

    assign(t, driver, acceptType) {
        t.state = 'accepted';
        t.driverCode = driver.driverCode;
        t.callTime = Date.now();
        t.acceptType = acceptType;
        this.leaveStation(driver);
        // the other drivers who were offered the trip lose the offer
        for (const other of t.offeredTo) {
            if (other !== driver.driverCode) this.push(other, { type: 'closeTrip', tripCode: t.tripCode });
        }
        this.log(`[trip] ${t.tripCode} accepted by driver ${driver.driverCode}`);
    }

    accept(driver, tripCode) {
        const t = this.trip(tripCode);
        if (t.driverCode === driver.driverCode && ACTIVE.includes(t.state)) return { status: 1, msg: `سفر ${t.tripCode} قبلا برای شما ثبت شده است` };
        if (t.state !== 'new') throw new ApiError(409, 'این سفر دیگر در دسترس نیست');
        if (!driver.online) throw new ApiError(409, 'ابتدا وارد سیستم شوید');
        const lock = this.lockOf(driver);
        if (lock) throw new ApiError(409, lock);
        this.assign(t, driver, 1);
        return { status: 1, msg: `سفر ${t.tripCode} برای شما ثبت شد` };
    }

    /** seen -> arrived -> picked up, each from the state before it (repeating a step is harmless). */
    step(driver, tripCode, to) {
        const order = { seen: ['accepted', 'seenTime'], arrived: ['seen', 'arrivedTime'], pickedUp: ['arrived', 'pugTime'] };
        const [from, field] = order[to];
        const t = this.ownTrip(driver, tripCode);
        if (t.state === to) return { status: 1, msg: STATE_TEXT[to] };
        if (t.state !== from) throw new ApiError(409, `وضعیت سفر «${STATE_TEXT[t.state]}» است`);
        t.state = to;
        t[field] = Date.now();
        this.log(`[trip] ${t.tripCode} ${to}`);
        return { status: 1, msg: STATE_TEXT[to] };
    }

    duration(driver, tripCode) {
        const t = this.ownTrip(driver, tripCode);
        if (t.state !== 'pickedUp') return { status: 0, msg: 'مسافر هنوز سوار نشده است', tripDurationSec: 0 };
        return { status: 1, msg: t.endTripMsg || this.settings.endTripMsg, tripDurationSec: Math.floor((Date.now() - t.pugTime) / 1000) };
    }

    /**
     * The fare of a tariff: the entry price, the first startFirstKM metres at pricePerFirstKM and the
     * rest at pricePerKM (after freeDistance metres), moving and stopped minutes beyond freeMoveTime /
     * freeStopTime minutes at their per-minute prices, plus increasePercent, rounded as the tariff
     * says, and at least minPrice.
     */
    fare(tariff, distanceM, movingSec, stopSec) {
        const n = (k) => M.toNum(tariff[k]);
        const chargeable = Math.max(0, distanceM - n('freeDistance'));
        const first = Math.min(chargeable, n('startFirstKM'));
        const rest = chargeable - first;
        const moving = Math.max(0, movingSec - n('freeMoveTime') * 60);
        const stopped = Math.max(0, stopSec - n('freeStopTime') * 60);
        let sum = n('incomePrice') + (first * n('pricePerFirstKM')) / 1000 + (rest * n('pricePerKM')) / 1000
            + (moving * n('pricePerMovingMin')) / 60 + (stopped * n('pricePerStoppingMin')) / 60;
        sum = (sum * (100 + n('increasePercent'))) / 100;
        return Math.max(n('minPrice'), roundPrice(sum, n('roundNumber'), M.toInt(tariff.roundStatus)));
    }

    commissionOf(price) {
        return Math.round((price * this.settings.commissionPercent) / 100);
    }

    /** Ends a picked-up trip and books it: the commission for cash, the driver's share for online. */
    settleTrip(driver, t, price) {
        const commission = this.commissionOf(price);
        t.state = 'ended';
        t.endTime = Date.now();
        t.billPrice = price;
        t.commission = commission;
        if (t.isOnlinePayment === 1) {
            t.paid = true;
            this.book(driver, { credit: price - commission, comment: `تسویه سفر آنلاین ${t.tripCode}`, tripUuid: t.uuid });
        } else {
            this.book(driver, { debit: commission, comment: `کمیسیون سفر ${t.tripCode}`, tripUuid: t.uuid });
        }
        this.log(`[trip] ${t.tripCode} ended, price ${price}, commission ${commission}`);
        return commission;
    }

    endTripV2(driver, f, base) {
        const t = this.ownTrip(driver, f.tripCode);
        if (t.state !== 'pickedUp') throw new ApiError(409, `وضعیت سفر «${STATE_TEXT[t.state]}» است`);
        const distance = Math.max(0, M.toInt(f.distance));
        const stopSec = Math.max(0, M.toInt(f.stopTime));
        const durSec = Math.max(stopSec, M.toInt(f.duration) || Math.floor((Date.now() - t.pugTime) / 1000));
        const tariff = this.tariffs.get(t.tariff) || this.tariffs.get(driver.tariffCode);
        const metered = t.softTMEnable === 1 || !t.price;
        let fare;
        if (!metered) fare = t.price;
        else if (tariff) fare = this.fare(tariff, distance, durSec - stopSec, stopSec);
        else fare = Math.max(0, M.toInt(f.price));
        const total = fare + t.extraFare;
        Object.assign(t, { distance, stopTimeSec: stopSec, durationSec: durSec, path: f.path || t.path || '', chairPosition: M.toInt(f.chairPosition) });
        const commission = this.settleTrip(driver, t, total);
        const unit = this.settings.currencyUnit;
        const details = [{ code: 'fare', title: metered ? 'کرایه (تعرفه)' : 'کرایه توافقی', content: `${M.money(fare)} ${unit}` }];
        if (t.extraFare) details.push({ code: 'extra', title: 'هزینه اضافه', content: `${M.money(t.extraFare)} ${unit}` });
        details.push(
            { code: 'distance', title: 'مسافت', content: `${(distance / 1000).toFixed(1)} کیلومتر` },
            { code: 'duration', title: 'مدت سفر', content: `${Math.ceil(durSec / 60)} دقیقه` },
            { code: 'stop', title: 'توقف', content: `${Math.ceil(stopSec / 60)} دقیقه` },
        );
        if (metered && M.toInt(f.price)) details.push({ code: 'meter', title: 'مبلغ تاکسیمتر دستگاه', content: `${M.money(f.price)} ${unit}` });
        details.push({ code: 'commission', title: 'کمیسیون', content: `${M.money(commission)} ${unit}` });
        return {
            price: total,
            priceStr: M.money(total),
            unit,
            priceDesc: t.isOnlinePayment === 1 ? 'کرایه به صورت آنلاین پرداخت شده است' : 'کرایه را از مسافر دریافت کنید',
            qr: `${base}/pages/trip/${t.uuid}`,
            details,
        };
    }

    /**
     * The final fare of a taxi meter before it is closed (PrivateAPIs.getFinalPrice(tripCode, price),
     * served at taxi-meter/final-price; a trip code of 0 or less is a meter with no trip). A trip with
     * an agreed price keeps it; otherwise the meter's price is rounded by the tariff, at least minPrice.
     */
    finalPrice(driver, tripCode, price, base) {
        const t = M.toInt(tripCode) > 0 ? this.ownTrip(driver, tripCode) : null;
        const meter = Math.max(0, M.toInt(price));
        const tariff = (t && this.tariffs.get(t.tariff)) || this.tariffs.get(driver.tariffCode);
        const agreed = t && t.price && t.softTMEnable !== 1;
        let fare = meter;
        if (agreed) fare = t.price;
        else if (tariff) fare = Math.max(M.toInt(tariff.minPrice), roundPrice(meter, M.toNum(tariff.roundNumber), M.toInt(tariff.roundStatus)));
        const total = fare + (t ? t.extraFare : 0);
        const unit = this.settings.currencyUnit;
        const details = [
            { code: 'meter', title: 'مبلغ تاکسیمتر', content: `${M.money(meter)} ${unit}` },
            { code: 'fare', title: agreed ? 'کرایه توافقی' : 'کرایه نهایی', content: `${M.money(total)} ${unit}` },
            { code: 'commission', title: 'کمیسیون', content: `${M.money(this.commissionOf(total))} ${unit}` },
        ];
        return {
            price: total, priceStr: M.money(total), unit, details,
            priceDesc: t && t.isOnlinePayment === 1 ? 'کرایه به صورت آنلاین پرداخت شده است' : 'کرایه را از مسافر دریافت کنید',
            qr: t ? `${base}/pages/trip/${t.uuid}` : `${base}/pages/pay/${driver.driverCode}/${total}`,
        };
    }

    /** The passenger pays a metered fare through the bill's QR page: the company credits the driver. */
    payFare(driverCode, amount) {
        const a = M.toInt(amount);
        if (a <= 0) throw new ApiError(400, 'مبلغ معتبر نیست');
        return this.book(this.driver(driverCode), { credit: a, comment: 'پرداخت آنلاین کرایه تاکسیمتر' });
    }

    /** POST trip/end: a trip ended with the figures of its taxi meter. */
    endTripWithMeter(driver, m) {
        const t = this.ownTrip(driver, m.tripCode);
        if (t.state !== 'pickedUp') throw new ApiError(409, `وضعیت سفر «${STATE_TEXT[t.state]}» است`);
        const price = M.toInt(m.billPrice) || M.toInt(m.price);
        Object.assign(t, { distance: M.toInt(m.distance), stopTimeSec: Math.floor(M.toInt(m.stopTime) / 1000), path: m.path || t.path || '' });
        this.settleTrip(driver, t, price);
        return { status: 1, msg: `سفر ${t.tripCode} پایان یافت` };
    }

    cancelReasonsFor(driver, tripCode) {
        this.ownTrip(driver, tripCode);
        const c = this.cancelReasons;
        return { title: c.title, content: c.content, reasons: c.reasons.map((r) => ({ ...r, cancelCountRemaining: this.cancelsLeft(driver, r) })) };
    }

    cancelsLeft(driver, r) {
        if (!M.toInt(r.limit)) return 0;
        const since = Date.now() - this.settings.cancelPeriodDays * 86400000;
        const used = driver.cancels.filter((c) => c.code === M.toInt(r.code) && c.at >= since).length;
        return Math.max(0, M.toInt(r.limit) - used);
    }

    /** The driver gives the trip back: it is open again for others. */
    cancelByDriver(driver, tripCode, cancelType) {
        const t = this.ownTrip(driver, tripCode);
        if (!['accepted', 'seen', 'arrived'].includes(t.state)) return { status: 0, msg: `سفر در وضعیت «${STATE_TEXT[t.state]}» قابل لغو نیست` };
        const r = this.cancelReasons.reasons.find((x) => M.toInt(x.code) === M.toInt(cancelType));
        if (!r) return { status: 0, msg: 'علت لغو نامعتبر است' };
        if (M.toInt(r.limit) && this.cancelsLeft(driver, r) === 0) return { status: 0, msg: `سقف لغو سفر با این علت (${r.limit} بار) پر شده است` };
        driver.cancels.push({ tripCode: t.tripCode, code: M.toInt(r.code), at: Date.now() });
        let msg = `سفر ${t.tripCode} لغو شد`;
        if (M.toInt(r.penalty)) {
            this.book(driver, { debit: M.toInt(r.penalty), comment: `جریمه لغو سفر ${t.tripCode}`, tripUuid: t.uuid });
            msg += `؛ جریمه ${M.money(r.penalty)} ${this.settings.currencyUnit}`;
        }
        Object.assign(t, { state: 'new', driverCode: 0, acceptType: -1, callTime: null, seenTime: null, arrivedTime: null });
        this.log(`[trip] ${t.tripCode} given back by driver ${driver.driverCode} (reason ${r.code})`);
        return { status: 1, msg };
    }

    /** The passenger cancels (control API): the driver who has it gets the cancel alarm. */
    cancelByPassenger(tripCode, message) {
        const t = this.trip(tripCode);
        if (t.state === 'ended' || t.state === 'cancelled') throw new ApiError(409, `سفر ${t.tripCode} ${STATE_TEXT[t.state]} است`);
        const text = message || `سفر ${t.tripCode} توسط مسافر لغو شد`;
        const pushes = [];
        if (t.driverCode && ACTIVE.includes(t.state)) pushes.push(this.push(t.driverCode, { type: 'cancelTrip', tripCode: t.tripCode, message: text }));
        for (const other of t.offeredTo) {
            if (other !== t.driverCode) pushes.push(this.push(other, { type: 'closeTrip', tripCode: t.tripCode }));
        }
        Object.assign(t, { state: 'cancelled', endTime: Date.now(), cancelMsg: text });
        this.log(`[trip] ${t.tripCode} cancelled by the passenger`);
        return pushes;
    }

    score(driver, tripCode, tripScore) {
        const t = this.ownTrip(driver, tripCode);
        if (t.state !== 'ended') throw new ApiError(409, 'فقط سفر پایان یافته امتیاز می‌گیرد');
        t.driverScore = M.toInt(tripScore);
        return { status: 1, msg: 'امتیاز شما ثبت شد' };
    }

    priceReview(driver, body) {
        const t = this.trip(body.tripCode);
        if (t.driverCode && t.driverCode !== driver.driverCode) throw new ApiError(403, `سفر ${t.tripCode} متعلق به شما نیست`);
        const price = M.toInt(body.price);
        if (t.state === 'ended' || t.state === 'cancelled') return { status: 0, msg: `سفر ${STATE_TEXT[t.state]} است`, result: null };
        if (M.toInt(t.reviewPriceEnable) !== 1) return { status: 0, msg: 'بازبینی قیمت برای این سفر ممکن نیست', result: null };
        if (price <= 0) return { status: 0, msg: 'قیمت معتبر نیست', result: null };
        if (price < t.price && M.toInt(t.reviewPriceLessAllow) !== 1) return { status: 0, msg: 'قیمت کمتر از قیمت فعلی مجاز نیست', result: null };
        t.prePrice = String(t.price);
        t.price = price;
        return { status: 1, msg: 'قیمت جدید ثبت شد', result: this.tripView(t) };
    }

    wrongStation(driver, tripCode, suggestStCode) {
        const t = this.trip(tripCode);
        if (!this.stations.has(M.toInt(suggestStCode))) return { status: 0, msg: 'کد ایستگاه پیشنهادی معتبر نیست' };
        this.wrongStations.push({ tripCode: t.tripCode, suggestStCode: M.toInt(suggestStCode), driverCode: driver.driverCode, at: Date.now() });
        return { status: 1, msg: 'گزارش ایستگاه اشتباه ثبت شد' };
    }

    transactions(uuid) {
        const t = [...this.trips.values()].find((x) => x.uuid === uuid);
        if (!t) throw new ApiError(404, 'سفر یافت نشد');
        return t.transactions || [];
    }

    // ---------------------------------------------------------------- taxi meter

    meterStart(driver, q) {
        let code = M.toInt(q.tariffCode);
        if (code <= 0) code = driver.tariffCode;
        const tariff = this.tariffs.get(code);
        if (!tariff) throw new ApiError(404, `تعرفه ${code} یافت نشد`);
        if (M.toInt(tariff.taxiMeterEnable) !== 1) throw new ApiError(409, 'تاکسیمتر برای این تعرفه فعال نیست');
        const active = this.activeTrip(driver);
        const chair = M.toInt(q.chairPosition);
        const now = Date.now();
        const tmCode = this.seq.tm++;
        const m = {
            ...tariff, tmCode, id: tmCode, tariffCode: code, driverCode: driver.driverCode, gender: M.toInt(q.gender),
            chairPosition: chair, tripType: M.toInt(q.tripType),
            // a whole-car meter started while a trip is on board belongs to that trip
            tripCode: active && active.state === 'pickedUp' && chair === 100 ? active.tripCode : 0,
            startDate: now, startTime: now, uuid: crypto.randomUUID(), state: 'running', price: 0, distance: 0,
            lastDistAddress: '',
        };
        this.meters.set(tmCode, m);
        this.log(`[meter] ${tmCode} started by driver ${driver.driverCode} (tariff ${code}, chair ${chair})`);
        return m;
    }

    metersOf(driver, list) {
        if (!Array.isArray(list) || !list.length) throw new ApiError(400, 'فهرست تاکسیمترها خالی است');
        return list.map((x) => {
            const m = this.meters.get(M.toInt(x.tmCode));
            if (!m || m.driverCode !== driver.driverCode) throw new ApiError(404, `تاکسیمتر ${x.tmCode} یافت نشد`);
            return [m, x];
        });
    }

    /**
     * One bill ends every meter in the list: the app gives each meter the bill's total as billPrice
     * and keeps its own price (a single meter's price is the bill's). The bill is booked once: a
     * meter of a picked-up trip settles that trip at its own price, the other meters' commission is
     * taken on the rest of the bill.
     */
    meterEnd(driver, list) {
        const ended = this.metersOf(driver, list).filter(([m]) => m.state === 'running');
        const bill = ended.length ? M.toInt(ended[0][1].billPrice) || ended.reduce((sum, [, x]) => sum + M.toInt(x.price), 0) : 0;
        let rest = bill;
        const unbooked = [];
        for (const [m, x] of ended) {
            const price = M.toInt(x.price) || bill;
            const tripCode = M.toInt(x.tripCode);
            Object.assign(m, {
                state: 'ended', price, billPrice: bill, distance: M.toNum(x.distance), movingTime: M.toInt(x.movingTime),
                stopTime: M.toInt(x.stopTime), startTime: M.toInt(x.startTime) || m.startTime, endTime: M.toInt(x.endTime) || Date.now(),
                startLat: x.startLat, startLng: x.startLng, endLat: x.endLat, endLng: x.endLng, path: x.path || '',
                endDate: Date.now(), tripCode: tripCode > 0 ? tripCode : m.tripCode, pause: 0,
            });
            const t = m.tripCode > 0 && this.trips.get(m.tripCode);
            if (t && t.driverCode === driver.driverCode && t.state === 'pickedUp') {
                t.distance = m.distance;
                t.path = m.path;
                this.settleTrip(driver, t, price);
                rest -= price;
            } else {
                unbooked.push(m);
            }
        }
        if (unbooked.length && rest > 0) {
            this.book(driver, {
                debit: this.commissionOf(rest), comment: `کمیسیون تاکسیمتر ${unbooked.map((m) => m.tmCode).join('، ')}`, tripUuid: unbooked[0].uuid,
            });
        }
        return { status: 1, msg: `تاکسیمتر بسته شد؛ مجموع ${M.money(bill)} ${this.settings.currencyUnit}` };
    }

    meterCancel(driver, list) {
        let n = 0;
        for (const [m] of this.metersOf(driver, list)) {
            if (m.state === 'running') {
                m.state = 'cancelled';
                m.endDate = Date.now();
                n += 1;
            }
        }
        return { status: 1, msg: `${n} تاکسیمتر لغو شد` };
    }

    meterHistory(driver) {
        return [...this.meters.values()]
            .filter((m) => m.driverCode === driver.driverCode && m.state === 'ended')
            .sort((a, b) => (b.endDate || 0) - (a.endDate || 0));
    }

    // ---------------------------------------------------------------- wallet

    /** One ledger row; a debit adds to the balance (positive balance = the driver owes). */
    book(driver, { debit = 0, credit = 0, comment, trackingCode = '', tripUuid = '' }) {
        const row = {
            id: this.seq.ledger++, comment, debit: M.toInt(debit), credit: M.toInt(credit), saveTime: Date.now(),
            trackingCode: trackingCode || String(100000 + Math.floor(Math.random() * 900000)), tripUuid,
        };
        driver.ledger.push(row);
        driver.balance += row.debit - row.credit;
        this.log(`[wallet] driver ${driver.driverCode}: ${comment} (debit ${row.debit}, credit ${row.credit}) -> balance ${driver.balance}`);
        return row;
    }

    financial(driver, base) {
        const p = this.settings.payment;
        return {
            ...p,
            paymentUrl: `${base}/pages/payment`,
            balance: driver.balance,
            minCharge: this.settings.minCharge,
            maxCharge: this.settings.maxCharge,
            opt1: (this.settings.chargeOptions || [])[0],
            opt2: (this.settings.chargeOptions || [])[1],
            opt3: (this.settings.chargeOptions || [])[2],
            IBAN: driver.iban,
            ownerName: driver.driverName,
            turnover: [...driver.ledger].sort((a, b) => b.saveTime - a.saveTime),
        };
    }

    setIban(driver, iban) {
        let v = String(iban || '').replace(/[\s-]/g, '').toUpperCase();
        if (/^\d{24}$/.test(v)) v = 'IR' + v;
        if (!ibanValid(v)) return { status: 0, msg: 'شماره شبا معتبر نیست' };
        driver.iban = v;
        return { status: 1, msg: 'شماره شبا ثبت شد' };
    }

    card2card(driver, f) {
        const amount = M.toInt(String(f.amount || '').replace(/[,\s]/g, ''));
        if (!/^\d{4}$/.test(String(f.last4CardNum || '').trim())) throw new ApiError(400, 'چهار رقم آخر کارت را درست وارد کنید');
        if (!String(f.bankName || '').trim()) throw new ApiError(400, 'نام بانک را وارد کنید');
        if (!String(f.trackingCode || '').trim()) throw new ApiError(400, 'کد پیگیری را وارد کنید');
        if (amount <= 0) throw new ApiError(400, 'مبلغ معتبر نیست');
        const r = {
            id: this.seq.receipt++, driverCode: driver.driverCode, last4CardNum: String(f.last4CardNum).trim(),
            bankName: f.bankName, trackingCode: String(f.trackingCode).trim(), amount, desc: f.desc || '',
            state: 'pending', at: Date.now(),
        };
        this.receipts.push(r);
        return { status: 1, msg: 'اعلام واریز ثبت شد و پس از تایید به حساب شما منظور می‌گردد', id: r.id };
    }

    approveReceipt(id, accept = true) {
        const r = this.receipts.find((x) => x.id === M.toInt(id));
        if (!r) throw new ApiError(404, 'رسید یافت نشد');
        if (r.state !== 'pending') throw new ApiError(409, 'رسید قبلا بررسی شده است');
        r.state = accept ? 'approved' : 'rejected';
        if (accept) this.book(this.driver(r.driverCode), { credit: r.amount, comment: `واریز کارت به کارت (${r.bankName})`, trackingCode: r.trackingCode });
        return r;
    }

    /** Online payment page: a wallet top-up, by access token or driver code as the app's two links carry. */
    payOnline(who, amount) {
        const s = this.sessions.get(who);
        const driver = s ? this.driver(s.driverCode) : this.driver(who);
        const a = M.toInt(amount);
        if (a < this.settings.minCharge || a > this.settings.maxCharge) throw new ApiError(400, 'مبلغ خارج از بازه مجاز است');
        const row = this.book(driver, { credit: a, comment: 'شارژ آنلاین حساب' });
        this.payments.push({ driverCode: driver.driverCode, amount: a, trackingCode: row.trackingCode, at: Date.now() });
        return { driver, row };
    }

    /** The passenger pays a cash trip through its bill's QR page. */
    payTrip(uuid) {
        const t = [...this.trips.values()].find((x) => x.uuid === uuid);
        if (!t || t.state !== 'ended') throw new ApiError(404, 'صورتحساب یافت نشد');
        if (t.paid) throw new ApiError(409, 'این سفر قبلا پرداخت شده است');
        t.paid = true;
        return this.book(this.driver(t.driverCode), { credit: t.billPrice, comment: `پرداخت آنلاین کرایه سفر ${t.tripCode}`, tripUuid: t.uuid });
    }

    // ---------------------------------------------------------------- reports, lists, switches

    reportSummary(driver) {
        const now = Date.now();
        const days = this.settings.reportDays;
        const from = M.dayStart(now) - (days - 1) * 86400000;
        const trips = this.tripHistory(driver).filter((t) => t.state === 'ended' && t.endTime >= from);
        const meters = this.meterHistory(driver).filter((m) => !m.tripCode && m.endDate >= from);
        const items = [
            ...trips.map((t) => ({ at: t.endTime, price: M.toInt(t.billPrice || t.price), distance: M.toNum(t.distance) })),
            ...meters.map((m) => ({ at: m.endDate, price: M.toInt(m.price), distance: M.toNum(m.distance) })),
        ];
        const lastWeek = [];
        for (let i = 0; i < days; i++) {
            const day = from + i * 86400000;
            const of = items.filter((x) => x.at >= day && x.at < day + 86400000);
            lastWeek.push({ day, amount: of.reduce((s, x) => s + x.price, 0), tripCount: of.length });
        }
        const activityMs = driver.activityMs + (driver.online ? now - driver.onlineSince : 0);
        return {
            tripCount: items.length,
            distance: Math.round(items.reduce((s, x) => s + x.distance, 0) / 1000),
            grossIncome: items.reduce((s, x) => s + x.price, 0),
            activityTime: Math.floor(activityMs / 60000),
            lastWeek,
        };
    }

    setAccessibility(driver, aCode, status) {
        const a = driver.accessibility.find((x) => M.toInt(x.aCode) === M.toInt(aCode));
        if (!a) return { status: 0, msg: 'این گزینه وجود ندارد' };
        a.isEnable = M.toInt(status) === 1;
        return { status: 1, msg: `«${a.title}» ${a.isEnable ? 'فعال' : 'غیرفعال'} شد` };
    }

    setAutoAccept(driver, status) {
        if (!M.toBool(driver.features.autoAcceptEnable)) return { status: 0, msg: 'پذیرش خودکار برای شما فعال نیست' };
        driver.autoAccept = M.toInt(status) === 1 ? 1 : 0;
        return { status: 1, msg: driver.autoAccept ? 'پذیرش خودکار سفر فعال شد' : 'پذیرش خودکار سفر غیرفعال شد' };
    }

    dynamicRequest(driver, path) {
        const c = this.contacts.find((x) => M.toInt(x.isDynamicLink) === 1 && x.referenceLink === path);
        if (!c) throw new ApiError(404, 'درخواست نامعتبر است');
        this.requests.push({ driverCode: driver.driverCode, path, contactName: c.contactName, at: Date.now() });
        this.log(`[request] driver ${driver.driverCode}: ${c.contactName} (${path})`);
        return { status: 1, msg: c.dynamicMsg || 'درخواست شما ثبت شد' };
    }

    sosRequest(driver) {
        this.sos.push({ driverCode: driver.driverCode, location: driver.location, at: Date.now() });
        this.log(`[SOS] driver ${driver.driverCode} asks for help at ${driver.location ? `${driver.location.lat},${driver.location.lng}` : 'an unknown place'}`);
        return { status: 1, msg: 'درخواست کمک شما ثبت شد' };
    }

    inPersonInfo(driver, tel) {
        const m = String(tel || '').trim();
        const c = this.customers.find((x) => x.mobile === m) || {};
        const st = this.stations.get(driver.stationCode) || (driver.location && this.stationAt(driver.location));
        return {
            isFreeRoute: 0, stCode: st ? st.stCode : 0, stName: st ? st.stName : '', custName: c.custName || '',
            originAddress: st ? st.address : '', destAddress: c.destAddress || '', mobile: m,
        };
    }

    /** A street passenger registered by the driver: a trip already on board, priced by the meter. */
    inPersonTrip(driver, p) {
        const mobile = String(p.mobile || '').trim();
        if (!/^09\d{9}$/.test(mobile)) throw new ApiError(400, 'شماره موبایل مسافر معتبر نیست');
        if (!String(p.custName || '').trim()) throw new ApiError(400, 'نام مسافر را وارد کنید');
        if (!String(p.originAddress || '').trim()) throw new ApiError(400, 'آدرس مبدا را وارد کنید');
        if (this.activeTrip(driver)) throw new ApiError(409, 'شما سفر فعال دارید');
        const now = Date.now();
        const loc = driver.location || {};
        const t = this.addTrip({
            state: 'pickedUp', driverCode: driver.driverCode, acceptType: 3, softTMEnable: 1, tariff: driver.tariffCode,
            guestName: p.custName, guestMobile: mobile, description: 'سفر حضوری',
            origin: { lat: loc.lat, lng: loc.lng, address: p.originAddress, stCode: p.stCode },
            dests: p.destAddress ? [{ address: p.destAddress }] : [], saveTime: now, callTime: now, seenTime: now, arrivedTime: now, pugTime: now,
        });
        t.isFreeRoute = M.toInt(p.isFreeRoute);
        const known = this.customers.find((x) => x.mobile === mobile);
        if (known) Object.assign(known, { custName: p.custName, destAddress: p.destAddress || known.destAddress });
        else this.customers.push({ mobile, custName: p.custName, destAddress: p.destAddress || '' });
        this.leaveStation(driver);
        this.log(`[trip] ${t.tripCode} in-person trip of driver ${driver.driverCode}`);
        return { status: 1, msg: `سفر حضوری ${t.tripCode} ثبت شد`, tripCode: t.tripCode };
    }

    addNews(n) {
        const item = { id: this.seq.news++, title: n.title || '', content: n.content || '', link: n.link || '', important: M.toInt(n.important), imageUrl: n.imageUrl || '' };
        this.news.push(item);
        return item;
    }

    // ---------------------------------------------------------------- chat

    room(roomCode) {
        const code = String(roomCode || '');
        if (!this.rooms.has(code)) this.rooms.set(code, { roomCode: code, messages: [], seq: 0 });
        return this.rooms.get(code);
    }

    addMessage(room, m) {
        const msg = {
            roomCode: room.roomCode, sender: M.toInt(m.sender), senderName: m.senderName || '', cId: M.toInt(m.cId),
            msg: String(m.msg || ''), saveDate: m.saveDate || Date.now(), msgNum: ++room.seq,
        };
        room.messages.push(msg);
        return msg;
    }

    /** The room a driver may use: his support room or the room (uuid) of one of his trips. */
    roomFor(driver, roomCode) {
        const code = String(roomCode || '');
        if (code && code === driver.features.supportRoomCode) return { room: this.room(code), trip: null };
        const t = [...this.trips.values()].find((x) => x.uuid === code);
        if (t && t.driverCode === driver.driverCode) return { room: this.room(code), trip: t };
        throw new ApiError(404, 'گفتگو یافت نشد');
    }

    messageView(driver, m, trip) {
        return {
            ...m, isSelf: m.sender === driver.driverCode,
            tripStatus: trip ? STATUS_CODE[trip.state] : 0, tripStatusStr: trip ? STATE_TEXT[trip.state] : '',
        };
    }

    chat(driver, roomCode, lastMsgNum) {
        const { room, trip } = this.roomFor(driver, roomCode);
        return room.messages.filter((m) => m.msgNum > M.toInt(lastMsgNum)).map((m) => this.messageView(driver, m, trip));
    }

    sendChat(driver, roomCode, text) {
        const { room, trip } = this.roomFor(driver, roomCode);
        if (!String(text || '').trim()) throw new ApiError(400, 'پیام خالی است');
        const m = this.addMessage(room, { sender: driver.driverCode, senderName: driver.driverName, cId: driver.driverCode, msg: text });
        this.log(`[chat] ${room.roomCode} <- driver ${driver.driverCode}: ${text}`);
        return [this.messageView(driver, m, trip)];
    }

    cannedMessages(roomCode) {
        return this.defMessages.map((text, i) => ({ roomCode: roomCode || '', msg: text, msgNum: i + 1, saveDate: null }));
    }

    /** A line from the operator or passenger (control API), pushed to the drivers of the room. */
    chatFromOutside(roomCode, text, senderName, sender) {
        const room = this.room(roomCode);
        const m = this.addMessage(room, { sender: M.toInt(sender), senderName: senderName || 'پشتیبانی', cId: 0, msg: text });
        const t = [...this.trips.values()].find((x) => x.uuid === room.roomCode);
        const drivers = t ? (t.driverCode ? [this.driver(t.driverCode)] : [])
            : [...this.drivers.values()].filter((d) => d.features.supportRoomCode === room.roomCode);
        return drivers.map((d) => this.push(d.driverCode, { type: 'chat', chat: M.shape('Message', this.messageView(d, m, t), { millis: false }) }));
    }

    // ---------------------------------------------------------------- pushes

    /** One push to one driver: sent now to his sockets, and again on his next connect until receipted. */
    push(driverCode, payload) {
        const id = `p-${this.seq.push++}`;
        const body = { id, ...payload };
        const rec = { id, driverCode: M.toInt(driverCode), type: payload.type, text: JSON.stringify(body), createdAt: Date.now(), sent: 0, receiptAt: null };
        this.pushes.push(rec);
        rec.sent = this.transport.send(rec);
        this.log(`[push] ${id} ${payload.type} -> driver ${rec.driverCode} (${rec.sent ? `sent to ${rec.sent} socket(s)` : 'queued, driver not connected'})`);
        return rec;
    }

    pendingPushes(driverCode) {
        const ttl = this.settings.pushTtlSeconds * 1000;
        return this.pushes.filter((p) => p.driverCode === driverCode && !p.receiptAt && Date.now() - p.createdAt < ttl);
    }

    receipt(driverCode, id) {
        const p = this.pushes.find((x) => x.id === String(id) && x.driverCode === driverCode);
        if (p && !p.receiptAt) p.receiptAt = Date.now();
        return p;
    }

    /**
     * Opens a trip (a pending seed trip or a posted one) and offers it: to one driver, or to every
     * driver in the system. A driver with auto-accept on gets it assigned; mode "free" announces it
     * as a free trip instead of an offer.
     */
    pushTrip({ tripCode, trip, driverCode, mode = 'offer' }) {
        const t = tripCode ? this.trip(tripCode) : this.addTrip({ ...(trip || {}), tripCode: trip && trip.tripCode, state: 'pending' });
        if (t.state !== 'pending' && t.state !== 'new') throw new ApiError(409, `سفر ${t.tripCode} ${STATE_TEXT[t.state]} است`);
        t.state = 'new';
        t.sendTime = Date.now();
        const targets = driverCode ? [this.driver(driverCode)] : [...this.drivers.values()].filter((d) => d.online);
        const pushes = [];
        for (const d of targets) {
            if (mode === 'free') {
                pushes.push(this.push(d.driverCode, { type: 'freeTrip', message: `سفر آزاد جدید از ${t.origin.address}` }));
            } else if (d.autoAccept && d.online && !this.activeTrip(d) && !this.lockOf(d) && t.state === 'new') {
                this.assign(t, d, 2);
                pushes.push(this.push(d.driverCode, { type: 'text', message: `سفر ${t.tripCode} به طور خودکار برای شما ثبت شد` }));
            } else if (t.state === 'new') {
                t.offeredTo.add(d.driverCode);
                pushes.push(this.push(d.driverCode, { type: 'newTrip', trip: M.shape('Trip', this.tripView(t), { millis: false }) }));
            }
        }
        return { trip: t, pushes };
    }

    // ---------------------------------------------------------------- control view

    snapshot() {
        const now = Date.now();
        return {
            startedAt: new Date(this.startedAt).toISOString(),
            maintenance: this.maintenance,
            drivers: [...this.drivers.values()].map((d) => ({
                driverCode: d.driverCode, nationalCode: d.nationalCode, mobile: d.mobile, driverName: d.driverName,
                online: d.online, connected: this.transport.connected(d.driverCode), stationCode: d.stationCode,
                location: d.location, balance: d.balance, autoAccept: d.autoAccept, birthday: d.birthday, iban: d.iban,
                deviceId: d.deviceId, appVersion: d.appVersion, lock: this.lockOf(d), cancels: d.cancels,
                accessibility: d.accessibility, ledger: d.ledger,
            })),
            sessions: [...this.sessions.values()].map((s) => ({
                driverCode: s.driverCode, deviceId: s.deviceId, accessToken: s.accessToken, refreshToken: s.refreshToken,
                accessExpiresIn: Math.round((s.accessExpiresAt - now) / 1000),
            })),
            pendingCodes: [...this.codes.values()].map((c) => ({ key: c.key, mobile: c.mobile, expiresIn: Math.round((c.expiresAt - now) / 1000) })),
            stations: [...this.stations.values()].map((st) => ({ ...this.stationView(st), queue: this.stationTurns(st.stCode) })),
            trips: [...this.trips.values()].map((t) => ({
                tripCode: t.tripCode, uuid: t.uuid, state: t.state, driverCode: t.driverCode, price: t.price,
                billPrice: t.billPrice, paid: !!t.paid, origin: t.origin.address, stCode: t.origin.stCode,
                offeredTo: [...t.offeredTo], driverScore: t.driverScore,
            })),
            meters: [...this.meters.values()].map((m) => ({
                tmCode: m.tmCode, state: m.state, driverCode: m.driverCode, tripCode: m.tripCode, price: m.price,
                tariffCode: m.tariffCode, gender: m.gender, chairPosition: m.chairPosition, tripType: m.tripType, distance: m.distance,
            })),
            news: this.news,
            rooms: [...this.rooms.values()],
            receipts: this.receipts,
            payments: this.payments,
            feedback: this.feedback,
            sos: this.sos,
            requests: this.requests,
            wrongStations: this.wrongStations,
            socketRefusals: this.socketRefusals,
            pushes: this.pushes,
            crashReports: this.crashReports.length,
        };
    }
}

module.exports = { Store, ApiError, STATE_TEXT };
