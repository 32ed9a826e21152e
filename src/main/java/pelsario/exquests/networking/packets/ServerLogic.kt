package pelsario.exquests.networking.packets

import pelsario.exquests.server.ServerTicker

/**
 * Queues a received packet's work for the next server tick instead of running it on the network
 * thread.
 */
fun executeLogic(runnable: () -> Unit) = ServerTicker.executeLogic(runnable)
