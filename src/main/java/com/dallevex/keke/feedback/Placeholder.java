/*
 * Empty package-private class with no members and no behaviour.
 */
package com.dallevex.keke.feedback;

class Placeholder {}
