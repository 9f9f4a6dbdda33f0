package com.dratedor.oversea.comic.model.adapter.home

/**
 * The notification-permission row; it carries nothing.
 */
class TypeNotification
