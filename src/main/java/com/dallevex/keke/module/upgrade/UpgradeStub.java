/*
 * Package-private class with no fields or methods.
 */
package com.dallevex.keke.module.upgrade;

class UpgradeStub {
}
