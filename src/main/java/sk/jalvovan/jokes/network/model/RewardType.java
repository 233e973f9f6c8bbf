/*
 * Lists the one reward kind; values() holds exactly this constant.
 */
package sk.jalvovan.jokes.network.model;

public enum RewardType {
	REWARD_ADD_NEW_JOKE
}
