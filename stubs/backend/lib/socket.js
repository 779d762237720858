'use strict';
/*
 * Part of the stand-in for the taxi driver app's backend (the real server can't be had here).
 * The trip socket the app's SocketManager opens: Socket.IO (protocol v5, which the app's Java
 * socket.io-client 2.1.1 speaks) at path /driverSocket, websocket transport, the access token in
 * the handshake header `x-auth-token`. A bad token is answered as SocketManager/MessageEventHandler
 * expect: an "error" event whose text is {"statusCode":401}, then the socket is closed. Pushes go
 * out as event "message" with two args, the push text (a JSON object: id, type and the fields of
 * its type, as the README lists them) and its id; the app answers "receipt" with the id. Pushes not yet receipted are sent again when
 * the driver connects.
 */
const { Server } = require('socket.io');

function attachSocket(httpServer, store, log) {
    const io = new Server(httpServer, { path: '/driverSocket', transports: ['websocket'], serveClient: false });
    const byDriver = new Map(); // driverCode -> Set of sockets

    store.transport = {
        connected: (driverCode) => (byDriver.get(driverCode) || new Set()).size > 0,
        // the network between the driver and the server fails: the connections of his sockets are
        // cut (the app's client reconnects by itself; a socket the server closes on purpose it does not)
        drop(driverCode) {
            const sockets = [...(byDriver.get(driverCode) || new Set())];
            for (const s of sockets) s.conn.transport.socket.terminate();
            return sockets.length;
        },
        send(rec) {
            const sockets = byDriver.get(rec.driverCode) || new Set();
            for (const s of sockets) s.emit('message', rec.text, rec.id);
            return sockets.size;
        },
    };

    io.on('connection', (socket) => {
        let driver;
        try {
            driver = store.authenticate(socket.handshake.headers['x-auth-token']).driver;
        } catch (e) {
            log(`[socket] refused ${socket.id}: ${e.message}`);
            store.socketRefusals.push({ at: Date.now(), status: e.http || 500, message: e.message });
            socket.emit('error', JSON.stringify({ statusCode: e.http === 401 ? 401 : e.http || 500, message: e.message }));
            socket.disconnect(true);
            return;
        }
        const code = driver.driverCode;
        if (!byDriver.has(code)) byDriver.set(code, new Set());
        byDriver.get(code).add(socket);
        log(`[socket] driver ${code} connected (${socket.id})`);
        for (const p of store.pendingPushes(code)) {
            socket.emit('message', p.text, p.id);
            p.sent += 1;
        }
        socket.on('receipt', (id) => {
            const p = store.receipt(code, id);
            log(`[socket] receipt ${id} from driver ${code}${p ? '' : ' (unknown push)'}`);
        });
        socket.on('disconnect', (reason) => {
            byDriver.get(code).delete(socket);
            log(`[socket] driver ${code} disconnected (${reason})`);
        });
    });
    return io;
}

module.exports = { attachSocket };
