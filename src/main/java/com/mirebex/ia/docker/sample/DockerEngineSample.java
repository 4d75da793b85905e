/*
 * Runs a fixed sequence of calls against one Docker engine given by host and port. It checks the
 * engine settings and tests the connection. It lists the images before and after pulling one,
 * checks that the image is found, removes it and checks again. Last, it searches public
 * repositories for the image's name. Results that the utilities keep in static fields are printed
 * right after each check.
 */
package com.mirebex.ia.docker.sample;

import com.github.dockerjava.api.model.SearchItem;
import com.github.dockerjava.core.DockerClientBuilder;
import com.mirebex.ia.docker.build.DockerClientFactory;
import com.mirebex.ia.docker.datastructures.DockerContainer;
import com.mirebex.ia.docker.datastructures.DockerEngine;
import com.mirebex.ia.docker.datastructures.DockerImage;
import com.mirebex.ia.docker.utils.DockerEngineUtils;
import com.mirebex.ia.docker.utils.DockerImageUtils;
import com.zerog.ia.installer.Installer;

import unnamed.ProgressFrame;

/**
 * Works with the Docker engine at HOST PORT (arguments): checks its settings, tests the
 * connection, lists the images, pulls IMAGE:TAG (third argument, default busybox:latest), finds
 * it, removes it, and searches for the image's name.
 */
public class DockerEngineSample {

	public static void main(String[] args) throws Exception {
		DockerEngine engine = new DockerEngine();
		// args[0] and args[1] are required; the port is passed on as a string, and the settings
		// check reports whether it is empty or invalid.
		engine.setHost(args[0]);
		engine.setPortNumber(args[1]);
		engine.setUserName("");
		engine.setPassword("");
		// The image argument needs a tag after a colon, because removal and search take
		// split(":")[0] and [1]; busybox:latest gives busybox and latest.
		String image = args.length > 2 ? args[2] : "busybox:latest";

		boolean valid = DockerEngineUtils.testIfDockerCredentialsAreEmpty(engine, false);
		System.out.println("Settings valid: " + valid + " (host empty " + DockerEngineUtils.IPADDRESS_EMPTY
				+ ", port empty " + DockerEngineUtils.PORT_NUMBER_EMPTY + ", port invalid "
				+ DockerEngineUtils.PORT_NUMBER_INVALID + ", user empty " + DockerEngineUtils.USERNAME_EMPTY + ")");

		DockerEngineUtils.testAllConnectionsToDockerEngineHost(engine, new Installer());
		System.out.println("Engine on this machine: " + DockerEngineUtils.localDocker + ", API answers: "
				+ DockerEngineUtils.DOCKER_CONNECTION_SUCCESS);

		printImages(engine);
		System.out.println("Pulling " + image);
		ProgressFrame frame = new ProgressFrame("Pulling " + image);
		DockerImageUtils.pullDockerImageFromPublicRepository(
				DockerClientBuilder.getInstance("http://" + args[0] + ":" + args[1]).build(), "docker pull " + image, frame);
		printImages(engine);

		DockerImage pulled = new DockerImage();
		pulled.setRepoTag(image);
		System.out.println(image + " found: " + DockerEngineUtils.doesImageExistInDockerEngine(pulled, engine));
		// Removal goes through an empty container built from the image's name and tag.
		DockerEngineUtils.removeImageFromDockerEngine(engine,
				DockerContainer.generateEmptyDockerContainer(image.split(":")[0], image.split(":")[1], ""));
		System.out.println(image + " found after removal: " + DockerEngineUtils.doesImageExistInDockerEngine(pulled, engine));

		String term = image.split(":")[0];
		System.out.println("Search for \"" + term + "\":");
		for (SearchItem item : DockerImageUtils.searchPublicRepositories(term, DockerClientFactory.createDockerClient(engine))) {
			System.out.println("  " + item.getName() + " - " + item.getDescription());
		}
	}

	private static void printImages(DockerEngine engine) throws Exception {
		System.out.println("Images:");
		for (DockerImage image : DockerEngineUtils.getExistingDockerImages(engine)) {
			System.out.println("  " + image.getRepoTag() + "  " + image.getId() + "  " + image.getSize());
		}
	}
}
