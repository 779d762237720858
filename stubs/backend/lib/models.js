'use strict';
/*
 * Part of the stand-in for the taxi driver app's backend (the real server can't be had here).
 * The reply shapes: one table per Gson model of src/main/java/ir/welvotia/driver/model, keyed by
 * the @SerializedName of each field, with its Java type, so every reply carries every field the
 * app reads, with the type Gson expects (ints as whole numbers, booleans as true/false, strings
 * never null). Dates are written as the app's DateConverter writes them: `yyyy-MM-dd HH:mm:ss.000`
 * at GMT+3:30 (pushes use `yyyy-MM-dd HH:mm:ss`, as the PUSH FORMAT asks).
 */

// Types: i int, l long, f float/double, s String, b boolean, d Date, o any JSON,
// 'X' a nested model X, '[X]' a list of model X.
const MODELS = {
    Accessibility: { aCode: 'i', title: 's', isEnable: 'b' },
    AccessibilityOwner: { accessibilityOwner: '[Accessibility]', accessibilityDesc: 's' },
    Address: { lat: 'f', lng: 'f', address: 's', stCode: 'i', radius: 'i', tel1: 's', tel2: 's' },
    BasicInfo: {
        driverCode: 'i', ownerCode: 'i', driverName: 's', driverMobile: 's', carColor: 's', carType: 's',
        backupAddress: 's', lineName: 's', capacity: 'i', driverImage: 's', activeTripCode: 'i', isOnline: 'i',
        score: 's', scoreSize: 's', balance: 'i', ph: 's', p2: 's', p3: 's', pIran: 's', syncPeriod: 'i',
        betweenTwoRequestStIO: 'l', exitStationMsg: 's', drvBirthday: 's', shareTripEnable: 'b',
        closeTripEnable: 'b', tripInPersonEnable: 'b', currencyUnit: 's', exchangeRate: 'f',
        forceShowAccessibility: 'b', autoAcceptEnable: 'b', workInStationEnable: 'b', showDriverTurnsEnable: 'b',
        currentTripShowEnable: 'b', longClickAccept: 'b', reqSOSEnable: 'b', checkFakeGps: 'i', mapTypes: 's',
        mapNightStyle: 's', mapDayStyle: 's', supportRoomCode: 's', feedbackReportEnable: 'b',
        performanceReportEnable: 'b', showBalanceOnMain: 'b', fakeGpsEnable: 'b', fakeGpsCheck: 'b',
        accessibilityEnable: 'b', forceClose: 'b', tariffCode: 'i',
    },
    Bill: { price: 'i', priceStr: 's', unit: 's', priceDesc: 's', qr: 's', details: '[TitleContent]' },
    BlockedApp: { appName: 's', packageName: 's' },
    Cancel: { status: 'i', msg: 's' },
    CancelReason: { title: 's', content: 's', reasons: '[Reason]' },
    CheckApp: {
        isForceUpdate: 'i', isUpdateAvailable: 'i', isMntc: 'i', updateUrl: 's', mntcMsg: 's', newChangeContent: 's',
        mapType: 's', osmTileSource: 's', supportNumber: 's', webSiteUrl: 's', blockedApps: '[BlockedApp]',
        deviceTimeTrue: 'b', rulesUrl: 's', privacyPolicyUrl: 's', changeAlarmEnable: 'b', mapTypeForce: 'b',
    },
    Contact: { number: 's', desc: 's', contactName: 's', pkgName: 's', isDynamicLink: 'i', referenceLink: 's' },
    CurrentTrip: { tripCode: 'i', stCode: 'i', address: 's', gender: 'i', status: 'i', driverCode: 'i', saveTime: 's' },
    DriverTurnModel: {
        stCode: 'i', driverType: 's', turn: 'i', reasonTurn: 'i', registerTime: 's', driverCode: 'i', reasonTurnStr: 's',
    },
    Error: { title: 's', message: 's', fullMessage: 's', checkedToken: 's' },
    Financial: {
        paymentUrl: 's', balance: 'i', canOnlinePayment: 'i', canAddIBAN: 'i', canCard2card: 'i', canAddReceipt: 'i',
        minCharge: 'i', maxCharge: 'i', cardBankName: 's', card2CardInfo: 's', cardNumber: 's', accountNumber: 's',
        accountBankName: 's', accountOwnerName: 's', IBAN: 's', ownerName: 's', turnover: '[Turnover]',
        opt1: 'i', opt2: 'i', opt3: 'i',
    },
    FreePassenger: { lat: 'f', lng: 'f', serviceType: 'i' },
    InPerson: {
        isFreeRoute: 'i', stCode: 'i', stName: 's', custName: 's', originAddress: 's', destAddress: 's', mobile: 's',
    },
    Login: { accessToken: 's', refreshToken: 's', twoStepVerify: 'b', hashedPhone: 's', ttl: 'i' },
    Message: {
        roomCode: 's', sender: 'i', senderName: 's', cId: 'i', msg: 's', saveDate: 'd', msgNum: 'i', isSelf: 'b',
        tripStatusStr: 's', tripStatus: 'i',
    },
    News: { id: 'i', title: 's', content: 's', link: 's', important: 'i', imageUrl: 's' },
    Reason: {
        code: 'i', description: 's', title: 's', cancelCountRemaining: 'i', limitShow: 'i', afterlimitShow: 'i',
    },
    ReportIncome: { amount: 'i', day: 'd', tripCount: 'i' },
    ReportSummery: { tripCount: 'i', distance: 'i', grossIncome: 'i', activityTime: 'i', lastWeek: '[ReportIncome]' },
    ShortcutApp: { apkName: 's', packageName: 's' },
    StandardRes: { status: 'i', msg: 's', result: 'o' },
    Station: {
        stName: 's', stCode: 'i', lat: 'f', lng: 'f', lwTime: 'i', address: 's', driverCount: 'i', drCount: 'i',
        drCodeList: 's',
    },
    StationIO: { status: 'i', message: 's' },
    Status: { status: 'i', msg: 's' },
    Sync: {
        activeTripCode: 'i', activeTime: 'i', balance: 'i', turn: 'i', periodNewTripAlarm: 'i', statusStr: 's',
        isOnline: 'i', freePassengers: '[FreePassenger]', currentTrips: '[CurrentTrip]', gpsAccuracy: 'i',
        autoAcceptTrip: 'i', driverInStation: 's', stationCode: 'i', lockStatus: 'i', lockDescription: 's',
        resetGps: 'i', polygon: '[Address]', nearStCode: 'i', socketStatus: 'i', manualStRegister: 'i',
    },
    TaxiMeter: {
        freeDistance: 'i', freeStopTime: 'i', freeMoveTime: 'i', startFirstKM: 'i', increaseDistance: 'i',
        pricePerFirstKM: 'f', pricePerKM: 'f', pricePerMovingMin: 'i', pricePerStoppingMin: 'f', roundNumber: 'f',
        roundStatus: 'i', maxStopSpeed: 'f', minPrice: 'i', price: 'i', movingTime: 'i', stopTime: 'i',
        distance: 'f', billPrice: 'i', incomePrice: 'f', startTime: 'l', endTime: 'l', startLat: 'f',
        startLng: 'f', endLat: 'f', endLng: 'f', id: 'i', tariffCode: 'i', tmCode: 'i', tripCode: 'i',
        startDate: 'd', endDate: 'd', path: 's', taxiMeterEnable: 'i', increasePercent: 'i',
        increasePercentDesc: 's', carTypeName: 's', lastDistAddress: 's', typeName: 's', uuid: 's', gender: 'i',
        pause: 'i', chairPosition: 'i',
    },
    TitleContent: { code: 's', title: 's', description: 's', content: 's' },
    Transaction: { amount: 'i', status: 'i', statusStr: 's', requestTime: 'd', trackingCode: 's' },
    Trip: {
        autoTmStartAfter: 'i', driverCode: 'i', tags: 's', tripCount: 'i', acceptType: 'i', enableChangePrice: 'i',
        stopTime: 'i', computedTraffic: 'i', computedDistance: 'i', computedDuration: 'i', computedTrafficStr: 's',
        computedDistanceStr: 's', computedDurationStr: 's', routeSummary: 's', driverTurnOver: 's',
        sendTime: 'd', callTime: 'd', arrivedTime: 'd', description: 's', prePrice: 's', priceDesc: 's',
        guestName: 's', guestMobile: 's', guestTel: 's', path: 's', extraDistance: 'i', maxExtraDistance: 'i',
        pugTime: 'd', saveTime: 'd', seenTime: 'd', isCanceled: 'b', reviewPriceEnable: 'i',
        reviewPriceLessAllow: 'i', tripCode: 'i', uuid: 's', encryptId: 's', voipId: 's', chatEnable: 'b',
        voipUrl: 's', isOnlinePayment: 'i', isSeen: 'i', priceStr: 's', price: 'i', passengerStar: 'i',
        endTripMsg: 's', origin: 'Address', addresses: '[Address]', dests: '[Address]', extraFare: 'i',
        extraKm: 'i', extraPassenger: 'i', extraLoad: 'i', tariff: 'i', softTMEnable: 'i', backToOrigin: 'i',
        communication: 'i',
    },
    TripFinished: { status: 'i', msg: 's', tripDurationSec: 'i' },
    Turnover: { comment: 's', credit: 'i', debit: 'i', saveTime: 'd', trackingCode: 's', tripUuid: 's' },
    Verify: { accessToken: 's', refreshToken: 's' },
};

// Iran has kept a fixed +3:30 since 2022; the app's DateConverter writes GMT+3:30 too.
const OFFSET_MS = 3.5 * 3600 * 1000;

function pad(n, w = 2) {
    return String(n).padStart(w, '0');
}

/** A time in ms as the app's DateConverter writes it (or, with millis false, as pushes carry it). */
function formatDate(ms, millis = true) {
    if (ms === null || ms === undefined) return null;
    const d = new Date(ms + OFFSET_MS);
    const s = `${d.getUTCFullYear()}-${pad(d.getUTCMonth() + 1)}-${pad(d.getUTCDate())} `
        + `${pad(d.getUTCHours())}:${pad(d.getUTCMinutes())}:${pad(d.getUTCSeconds())}`;
    return millis ? s + '.000' : s;
}

/** HH:mm at +3:30, for the String time fields (CurrentTrip.saveTime, DriverTurnModel.registerTime). */
function clock(ms) {
    if (!ms) return '';
    const d = new Date(ms + OFFSET_MS);
    return `${pad(d.getUTCHours())}:${pad(d.getUTCMinutes())}`;
}

/** Midnight (+3:30) of the day that holds ms. */
function dayStart(ms) {
    return Math.floor((ms + OFFSET_MS) / 86400000) * 86400000 - OFFSET_MS;
}

/**
 * Reads a time: a number (ms), `yyyy-MM-dd HH:mm:ss[.SSS]` at +3:30 (the app's form), an ISO
 * string, or, in seed.json, a time relative to the start: "now", "-90s", "-15m", "-2h", "-3d".
 */
function parseTime(v, base = Date.now()) {
    if (v === null || v === undefined || v === '') return null;
    if (typeof v === 'number') return v;
    const s = String(v).trim();
    if (s === 'now') return base;
    let m = /^([+-]\d+(?:\.\d+)?)([smhd])$/.exec(s);
    if (m) return base + Number(m[1]) * { s: 1e3, m: 6e4, h: 36e5, d: 864e5 }[m[2]];
    m = /^(\d{4})-(\d{2})-(\d{2})[ T](\d{2}):(\d{2})(?::(\d{2}))?(?:\.\d+)?$/.exec(s);
    if (m) return Date.UTC(+m[1], +m[2] - 1, +m[3], +m[4], +m[5], +(m[6] || 0)) - OFFSET_MS;
    const t = Date.parse(s);
    return Number.isNaN(t) ? null : t;
}

function toInt(v) {
    const n = Math.trunc(Number(v));
    return Number.isFinite(n) ? n : 0;
}

function toNum(v) {
    const n = Number(v);
    return Number.isFinite(n) ? n : 0;
}

function toBool(v) {
    return v === true || v === 1 || v === '1' || v === 'true';
}

/**
 * The object in the shape of model `name`: every field present, each coerced to its Java type.
 * Options: millis (date form, default true).
 */
function shape(name, obj, opts = {}) {
    if (obj === null || obj === undefined) return null;
    const table = MODELS[name];
    if (!table) throw new Error('no model ' + name);
    const out = {};
    for (const [key, type] of Object.entries(table)) {
        const v = obj[key];
        switch (type) {
            case 'i': case 'l': out[key] = toInt(v); break;
            case 'f': out[key] = toNum(v); break;
            case 's': out[key] = v === null || v === undefined ? '' : String(v); break;
            case 'b': out[key] = toBool(v); break;
            case 'd': out[key] = formatDate(parseTime(v), opts.millis !== false); break;
            case 'o': out[key] = v === undefined ? null : v; break;
            default:
                if (type.startsWith('[')) {
                    const inner = type.slice(1, -1);
                    out[key] = (Array.isArray(v) ? v : []).map((x) => shape(inner, x, opts));
                } else {
                    out[key] = shape(type, v, opts);
                }
        }
    }
    return out;
}

function shapeList(name, list, opts) {
    return (list || []).map((x) => shape(name, x, opts));
}

/** 12500 -> "12,500". */
function money(n) {
    return String(Math.round(toNum(n))).replace(/\B(?=(\d{3})+(?!\d))/g, ',');
}

/** Great-circle distance in metres. */
function distanceM(a, b) {
    const R = 6371000;
    const rad = (x) => (toNum(x) * Math.PI) / 180;
    const dLat = rad(b.lat - a.lat);
    const dLng = rad(b.lng - a.lng);
    const h = Math.sin(dLat / 2) ** 2 + Math.cos(rad(a.lat)) * Math.cos(rad(b.lat)) * Math.sin(dLng / 2) ** 2;
    return 2 * R * Math.asin(Math.sqrt(h));
}

module.exports = {
    MODELS, shape, shapeList, formatDate, parseTime, clock, dayStart, toInt, toNum, toBool, money, distanceM,
};
