'use strict';
/*
 * Stand-in for the backend of the taxi driver app in this repository (the real driver server
 * can't be had here). It serves, on one port of 127.0.0.1:
 *   - the REST API under /api/driver/v3 that the app's Retrofit interfaces declare (lib/api.js),
 *     plus the ACRA crash-report endpoint;
 *   - the trip socket, Socket.IO at path /driverSocket (lib/socket.js);
 *   - its own control API under /stub/ and the web pages the app opens under /pages/ (lib/control.js).
 * All state is in memory (lib/store.js), seeded at start from seed.json; nothing else is made up.
 *
 * Start: node stubs/backend/server.js [--port 8080] [--seed path/to/seed.json]
 * (or env PORT and SEED). See README.md.
 */
const fs = require('fs');
const http = require('http');
const path = require('path');
const express = require('express');
const { Store } = require('./lib/store');
const { createApi } = require('./lib/api');
const { createControl } = require('./lib/control');
const { attachSocket } = require('./lib/socket');

function option(name, fallback) {
    const i = process.argv.indexOf(`--${name}`);
    return i > 0 && process.argv[i + 1] ? process.argv[i + 1] : fallback;
}

function log(line) {
    console.log(`${new Date().toISOString()} ${line}`);
}

const port = Number(option('port', process.env.PORT || 8080));
const seedPath = path.resolve(option('seed', process.env.SEED || path.join(__dirname, 'seed.json')));
const store = new Store(JSON.parse(fs.readFileSync(seedPath, 'utf8')), log);

const app = express();
app.set('etag', false);
app.use((req, res, next) => {
    const t0 = Date.now();
    res.on('finish', () => {
        if (!req.path.startsWith('/driverSocket')) log(`${req.method} ${req.originalUrl} -> ${res.statusCode} (${Date.now() - t0} ms)`);
    });
    next();
});
app.use(express.json({ limit: '10mb' }));
app.use(express.urlencoded({ extended: false, limit: '10mb' }));
app.use('/api/driver/v3', createApi(store, log));
const { stub, pages } = createControl(store, log);
app.use('/stub', stub);
app.use('/pages', pages);
app.use((req, res) => res.status(404).json({ status: 0, msg: `no such endpoint: ${req.method} ${req.path}` }));
app.use((err, req, res, next) => { // bodies that do not parse
    log(`[error] ${req.method} ${req.originalUrl}: ${err.message}`);
    res.status(err.status || 500).json({ status: 0, msg: err.message });
});

const server = http.createServer(app);
attachSocket(server, store, log);
server.listen(port, '127.0.0.1', () => {
    log(`driver backend stand-in on http://127.0.0.1:${server.address().port} (seed ${seedPath})`);
});
